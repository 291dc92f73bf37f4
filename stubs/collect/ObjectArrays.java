// Stand-in for Guava's ObjectArrays.checkElementsNotNull, as SingletonImmutableSet calls it.
package collect;

public final class ObjectArrays {
    public static Object[] checkElementsNotNull(int length, Object[] array) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }
}
