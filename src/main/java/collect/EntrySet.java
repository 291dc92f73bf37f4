/*
 * Set view of a map's entries, where entries is a flat array of alternating keys and values.
 * Membership is answered by a lookup in the backing map, while iteration and copying go through
 * EntrySetAsList, which builds entry objects on demand.
 */
package collect;

import java.util.Map;

public final class EntrySet extends ImmutableSet {
    public final transient Object[] entries;
    public final transient ImmutableMap map;
    public final transient int size;

    public EntrySet(ImmutableMap immutableMap, Object[] entries, int size) {
        this.map = immutableMap;
        this.entries = entries;
        this.size = size;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] target) {
        return asList().copyIntoArray(offset, target);
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object value = entry.getValue();
        // An entry matches only when its value is non-null and equals the map's value for its key;
        // with {a=1}, (a,1) is found but (a,2) and (a,null) are not.
        if (value == null || !value.equals(this.map.get(key))) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final ImmutableList createAsList() {
        return new EntrySetAsList(this);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final UnmodifiableIterator iterator() {
        // Iteration starts at position 0 of the list view built by createAsList.
        return asList().listIterator(0);
    }
}
