// Stand-in for Guava's hash spreading (Hashing.smear) that RegularImmutableSet probes with.
package collect;

public final class Hashing {
    // Folds the high bits into the low ones, which the table mask keeps.
    public static int smear(int hashCode) {
        return hashCode ^ (hashCode >>> 16);
    }
}
