// Stand-in for Guava's Preconditions.checkElementIndex, as A3's lists call it.
package k7;

public final class ErrorLogger {
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " of size " + size);
        }
        return index;
    }
}
