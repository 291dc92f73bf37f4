// Stand-in for the set view of Guava's Sets.union (dead library copy A3/*): the two sets that
// A3.DifferenceIterator walks.
package A3;

import java.util.Set;

public class Difference {
    public final Set first;
    public final Set second;

    public Difference(Set first, Set second) {
        this.first = first;
        this.second = second;
    }
}
