// Stand-in for Glide's GifFrameLoader and its decoder (dead library copy resource/*): the decoder
// keeps the GIF's bytes in data.
package buffered;

import java.nio.ByteBuffer;

public final class BufferSource {
    public final Decoder decoder;

    public BufferSource(ByteBuffer data) {
        this.decoder = new Decoder(data);
    }

    public static final class Decoder {
        public final ByteBuffer data;

        public Decoder(ByteBuffer data) {
            this.data = data;
        }
    }
}
