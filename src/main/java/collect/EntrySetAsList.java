/*
 * List over the EntrySet's array that creates a new immutable key-value entry on each get, so no
 * entry objects are stored.
 */
package collect;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntrySetAsList extends ImmutableList {
    public final EntrySet entrySet;

    public EntrySetAsList(EntrySet entrySet) {
        this.entrySet = entrySet;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.entrySet.size;
    }

    @Override
    public final Object get(int index) {
        EntrySet set = this.entrySet;
        // Indexes outside 0 to size-1 are rejected before any array read.
        Preconditions.checkElementIndex(index, set.size);
        // Keys and values are stored alternately in the entries array.
        int keyIndex = index * 2;
        Object[] entries = set.entries;
        Object key = entries[keyIndex];
        Objects.requireNonNull(key);
        Object value = entries[keyIndex + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }
}
