// Stand-in for Guava's UnmodifiableIterator (dead library copy A3/*): an iterator without remove.
package A3;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
