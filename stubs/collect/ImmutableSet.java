// Stand-in for Guava's ImmutableSet (dead library copy collect/*), with the members its sets use.
package collect;

import java.util.AbstractSet;

public abstract class ImmutableSet extends AbstractSet {
    public abstract boolean isPartialView();

    public int copyIntoArray(int offset, Object[] target) {
        for (Object element : this) {
            target[offset++] = element;
        }
        return offset;
    }

    public ImmutableList createAsList() {
        Object[] elements = toArray();
        return ImmutableList.construct(elements.length, elements);
    }

    public ImmutableList asList() {
        return createAsList();
    }

    // A set without a backing array of its own answers null.
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        return 0;
    }

    public int internalArrayEnd() {
        return 0;
    }
}
