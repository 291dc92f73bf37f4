// Stand-in for the optimiser's enum helper that UnionIterator calls: its states 1 to 4 are
// the ordinals 0 to 3 (ready, not ready, done, failed).
package collect;

public final class EnumOrdinals {
    public static int ordinal(int state) {
        return state - 1;
    }
}
