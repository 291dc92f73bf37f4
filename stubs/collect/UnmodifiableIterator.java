// Stand-in for Guava's UnmodifiableIterator (dead library copy collect/*): an iterator without
// remove.
package collect;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
