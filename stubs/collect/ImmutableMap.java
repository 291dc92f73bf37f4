// Stand-in for Guava's RegularImmutableMap (dead library copy collect/*): keys and values
// alternate in one array.
package collect;

public class ImmutableMap {
    public final Object[] alternatingKeysAndValues;
    public final int size;

    public ImmutableMap(Object[] alternatingKeysAndValues, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    public Object get(Object key) {
        for (int i = 0; i < size; i++) {
            if (alternatingKeysAndValues[2 * i].equals(key)) {
                return alternatingKeysAndValues[2 * i + 1];
            }
        }
        return null;
    }
}
