/*
 * Read-only list of the keys in a flat array where keys sit two slots apart, starting at offset.
 */
package collect;

import java.util.Objects;

public final class KeyList extends ImmutableList {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int size;

    public KeyList(int offset, int size, Object[] elements) {
        this.elements = elements;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        // Bounds are checked against size, not the array length, so only size keys are visible.
        Preconditions.checkElementIndex(index, this.size);
        // Every second slot, starting at the offset, holds a key.
        int position = (index * 2) + this.offset;
        Object[] array = this.elements;
        Object obj = array[position];
        Objects.requireNonNull(obj);
        return obj;
    }
}
