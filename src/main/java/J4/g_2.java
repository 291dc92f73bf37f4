package J4;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

/** 14: once the review flow is granted, launches it over the activity (second). */
public final class g_2 implements OnCompleteListener {
    public final int type;
    public final MainActivity first;
    public final MainActivity second;

    public g_2(int type, MainActivity first, MainActivity second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            first.reviewManager.launchReviewFlow(second, (ReviewInfo) task.getResult());
        }
    }
}
