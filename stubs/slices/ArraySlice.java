// Stand-in for Glide's ByteBufferUtil.SafeArray (dead library copy resource/*): a range of an array.
package slices;

public final class ArraySlice {
    public final Object array;
    public final int offset;
    public final int limit;

    public ArraySlice(byte[] array, int offset, int limit) {
        this.array = array;
        this.offset = offset;
        this.limit = limit;
    }
}
