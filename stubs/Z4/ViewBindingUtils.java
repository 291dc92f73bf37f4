// Stand-in for Guava's hash spreading (Hashing.smear) that A3.RegularImmutableSet probes with.
package Z4;

public final class ViewBindingUtils {
    // Folds the high bits into the low ones, which the table mask keeps.
    public static int smear(int hashCode) {
        return hashCode ^ (hashCode >>> 16);
    }
}
