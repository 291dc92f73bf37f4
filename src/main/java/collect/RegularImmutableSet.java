/*
 * Immutable hash set keeping two arrays: elements in iteration order, used for copying, asList and
 * iteration, and table, an open-addressed hash table searched by linear probing in contains. The
 * hash code is passed in precomputed and returned as is.
 */
package collect;

public final class RegularImmutableSet extends ImmutableSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * The shared empty set uses zero-length arrays, so contains returns before hashing anything.
     */
    public static final RegularImmutableSet EMPTY = new RegularImmutableSet(0, 0, 0, RegularImmutableSet.EMPTY_ARRAY, RegularImmutableSet.EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient int hash;
    /**
     * probe & mask must give a valid index into table, so mask is expected to be table.length - 1
     * with the length a power of two.
     */
    public final transient int mask;
    public final transient int size;
    public final transient Object[] table;

    public RegularImmutableSet(int hash, int mask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] target) {
        Object[] source = this.elements;
        int count = this.size;
        System.arraycopy(source, 0, target, offset, count);
        return offset + count;
    }

    @Override
    public final boolean contains(Object obj) {
        // Null is never stored, so it is reported absent without probing.
        if (obj == null) {
            return false;
        }
        Object[] table = this.table;
        if (table.length == 0) {
            return false;
        }
        // Linear probing from the smeared hash until a match or an empty slot.
        int probe = Hashing.smear(obj.hashCode());
        // The loop ends only at an equal element or a null slot, so table must always keep at
        // least one empty slot. Example: with mask 7 and a taken slot 7, the next probe is 8, and
        // 8 & 7 = 0 wraps to the start.
        while (true) {
            int mask = this.mask;
            int slot = probe & mask;
            Object candidate = table[slot];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(obj)) {
                return true;
            }
            probe = slot + 1;
        }
    }

    @Override
    public final Object[] internalArray() {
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
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final ImmutableList createAsList() {
        // Builds the list view over the same elements array and size.
        return ImmutableList.construct(this.size, this.elements);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final UnmodifiableIterator iterator() {
        return asList().listIterator(0);
    }
}
