// Stand-in for Guava's Preconditions.checkElementIndex, as the lists of collect/* call it.
package collect;

public final class Preconditions {
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " of size " + size);
        }
        return index;
    }
}
