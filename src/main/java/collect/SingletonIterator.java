/*
 * Iterator that returns its single element once, tracked by the consumed flag.
 */
package collect;

import java.util.NoSuchElementException;

public final class SingletonIterator extends UnmodifiableIterator {
    public boolean consumed;
    public final Object element;

    public SingletonIterator(Object obj) {
        this.element = obj;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        // A second next call throws instead of returning the element again.
        if (this.consumed) throw new NoSuchElementException();
        this.consumed = true;
        return this.element;
    }
}
