/*
 * Immutable set with exactly one element, answering membership, hashing, iteration and printing
 * straight from that element.
 */
package collect;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableSet {
    public final transient Object element;

    public SingletonImmutableSet(Object obj) {
        this.element = obj;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] target) {
        target[offset] = this.element;
        return offset + 1;
    }

    @Override
    public final boolean contains(Object obj) {
        // equals is called on the stored element, so it must not be null; for a null argument the
        // usual equals contract gives false.
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        // Equals the element's own hash, matching the Set rule that a set's hash is the sum of its
        // elements' hashes.
        return this.element.hashCode();
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final ImmutableList asList() {
        ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        Object[] array = {this.element};
        ObjectArrays.checkElementsNotNull(1, array);
        // Each call builds a new one-element list after checking that the element is non-null.
        return ImmutableList.construct(1, array);
    }

    @Override
    public final String toString() {
        return "[" + this.element.toString() + "]";
    }
}
