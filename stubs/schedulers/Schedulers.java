// Stand-in for RxJava's shared schedulers as di.ServiceProvider (a dead library copy) reads them:
// fields in place of Schedulers.computation() and io(), handed on to RxJava.
package schedulers;

import static io.reactivex.schedulers.Schedulers.computation;
import static io.reactivex.schedulers.Schedulers.io;

import io.reactivex.Scheduler;

public final class Schedulers {
    public static final Scheduler computation = computation();
    public static final Scheduler io = io();
}
