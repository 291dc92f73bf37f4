/*
 * Key set view of an ImmutableMap whose ordered keys come from a KeyList; membership asks the map,
 * while iteration, copying and asList all reuse that same KeyList.
 */
package collect;

public final class KeySet extends ImmutableSet {
    public final transient KeyList keyList;
    public final transient ImmutableMap map;

    public KeySet(ImmutableMap immutableMap, KeyList keyList) {
        this.map = immutableMap;
        this.keyList = keyList;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] target) {
        return this.keyList.copyIntoArray(offset, target);
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when the map returns a non-null value for it.
        if (this.map.get(obj) != null) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final ImmutableList asList() {
        return this.keyList;
    }

    @Override
    public final int size() {
        // The count comes from the map's size field, not from keyList.
        return this.map.size;
    }

    @Override
    public final UnmodifiableIterator iterator() {
        return this.keyList.listIterator(0);
    }
}
