// Stand-in for the set view of Guava's Sets.union (dead library copy collect/*): the two sets
// that UnionIterator walks.
package collect;

import java.util.Set;

public class UnionView {
    public final Set first;
    public final Set second;

    public UnionView(Set first, Set second) {
        this.first = first;
        this.second = second;
    }
}
