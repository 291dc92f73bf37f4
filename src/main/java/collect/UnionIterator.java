/*
 * Lazily iterates the union of two sets: first every element of union.first, then the elements of
 * union.second that first does not contain. hasNext does the work, fetching one value into
 * nextValue and recording in state whether a value is buffered, both sources are exhausted or
 * nothing has been fetched yet. next hands out the buffered value and resets state so the
 * following hasNext fetches again. Example: first {a, b} and second {b, c} yield a, b, c.
 */
package collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class UnionIterator extends UnmodifiableIterator {
    public Object nextValue;
    public final UnionView union;
    public int state;
    public final Iterator firstIterator;
    public final Iterator secondIterator;

    public UnionIterator(UnionView union) {
        this.union = union;
        // State 2 means nothing is buffered yet; next restores it after handing out each value.
        this.state = 2;
        this.firstIterator = union.first.iterator();
        this.secondIterator = union.second.iterator();
    }

    @Override
    public final boolean hasNext() {
        int current = this.state;
        boolean found = true;
        // State 4 exists only while a value is being fetched, so finding it means an earlier fetch
        // threw midway and the iterator can no longer be used.
        if (current == 4) {
            throw new IllegalStateException();
        }
        int ordinal = EnumOrdinals.ordinal(current);
        if (ordinal == 0) {
            return true;
        }
        if (ordinal == 2) {
            return false;
        }
        // Yields all elements of the first set, then those of the second set not in the first.
        this.state = 4;
        Object obj = null;
        if (this.firstIterator.hasNext()) {
            obj = this.firstIterator.next();
        } else {
            while (true) {
                if (this.secondIterator.hasNext()) {
                    obj = this.secondIterator.next();
                    // Each element of second costs one contains call on first, which is how
                    // duplicates are dropped.
                    if (!this.union.first.contains(obj)) {
                        break;
                    }
                } else {
                    obj = null;
                    // State 3 records that both iterators are exhausted.
                    this.state = 3;
                    break;
                }
            }
        }
        this.nextValue = obj;
        if (this.state == 3) {
            found = false;
        } else {
            this.state = 1;
        }
        return found;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.state = 2;
            Object obj = this.nextValue;
            // nextValue is cleared so the iterator holds no reference to an element it has already
            // returned.
            this.nextValue = null;
            return obj;
        }
        throw new NoSuchElementException();
    }
}
