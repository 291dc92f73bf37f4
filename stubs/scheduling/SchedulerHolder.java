// Stand-in for RxAndroid's main-thread scheduler as di.ServiceProvider (a dead library copy) reads it.
package scheduling;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerHolder {
    public static Scheduler scheduler = Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));
}
