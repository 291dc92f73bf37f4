// Stand-in for Dagger's Preconditions.checkNotNullFromProvides, as di.ServiceProvider (a dead
// library copy) calls it.
package util;

public final class Checks {
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("provided value is null");
        }
        return value;
    }
}
