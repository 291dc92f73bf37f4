// Stand-in for Guava's ImmutableList (dead library copy collect/*), with the members its lists
// use.
package collect;

import java.util.AbstractList;
import java.util.Collections;

public abstract class ImmutableList extends AbstractList {
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(Collections.emptyList(), 0);

    // Wraps the first length elements without copying them.
    public static ImmutableList construct(int length, Object[] elements) {
        return length == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(length, elements);
    }

    public abstract boolean isPartialView();

    public int copyIntoArray(int offset, Object[] target) {
        int count = size();
        for (int i = 0; i < count; i++) {
            target[offset + i] = get(i);
        }
        return offset + count;
    }

    @Override
    public ImmutableListIterator listIterator(int index) {
        return new ImmutableListIterator(this, index);
    }

    // A list without a backing array of its own answers null.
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
