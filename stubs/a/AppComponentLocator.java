// Stand-in for Guava's ObjectArrays.checkElementsNotNull, as A3.SingletonImmutableSet calls it.
package a;

public final class AppComponentLocator {
    public static Object[] checkElementsNotNull(int length, Object[] array) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }
}
