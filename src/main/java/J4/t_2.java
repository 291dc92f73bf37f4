package J4;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** 29: logs how the push-topic subscription of the notification helper (target) ended. */
public final class t_2 implements OnCompleteListener {
    public final int type;
    public final Object target;

    public t_2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        Log.d("NotificationHelper", task.isSuccessful() ? "Subscribed to topic" : "Topic subscription failed");
    }
}
