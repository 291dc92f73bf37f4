// Stand-in for Glide's BytesResource (dead library copy resource/*): a resource over a byte array.
package arrays;

import engine.ResourceHandle;

public final class ByteArrayResource implements ResourceHandle {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }
}
