/*
 * Immutable list backed by an array of which only the first size slots are elements, with
 * bounds-checked reads and bulk copies.
 */
package collect;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    /**
     * May be less than elements.length; copying and internalArrayEnd use it, never the array
     * length.
     */
    public final transient int size;

    public RegularImmutableList(int size, Object[] elements) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] target) {
        Object[] source = this.elements;
        int count = this.size;
        System.arraycopy(source, 0, target, offset, count);
        // Example: size 3 and offset 2 fill target[2] to target[4] and return 5, the next free
        // slot.
        return offset + count;
    }

    @Override
    public final Object[] internalArray() {
        // Returns the backing array itself, not a copy, so callers must not write into it.
        return this.elements;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.size);
        Object obj = this.elements[index];
        Objects.requireNonNull(obj);
        return obj;
    }
}
