/*
 * Completion listener for a Play services Task that writes one debug line under the tag
 * NotificationHelper, naming success or failure.
 */
package app.notification;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Logs how the push-topic subscription of the notification helper (target) ended. */
public final class TopicSubscriptionLogger implements OnCompleteListener {
    public final int type;
    public final Object target;

    public TopicSubscriptionLogger(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        // A cancelled task is not successful, so it also logs the failure text.
        Log.d("NotificationHelper", task.isSuccessful() ? "Subscribed to topic" : "Topic subscription failed");
    }
}
