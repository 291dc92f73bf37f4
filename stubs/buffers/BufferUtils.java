// Stand-in for Glide's ByteBufferUtil (dead library copy resource/*): the size of its copy buffer.
package buffers;

public final class BufferUtils {
    public static int size = 16 * 1024;
}
