/*
 * Launches the in-app review flow once the request for review information completes. A successful
 * task yields the ReviewInfo, which goes with the second activity to the first activity's review
 * manager.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/** Once the review flow is granted, launches it over the activity (second). */
public final class ReviewFlowLauncher implements OnCompleteListener {
    public final int type;
    public final MainActivity first;
    public final MainActivity second;

    public ReviewFlowLauncher(int type, MainActivity first, MainActivity second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed request ends here without a review; nothing in this listener tries again.
        if (task.isSuccessful()) {
            first.reviewManager.launchReviewFlow(second, (ReviewInfo) task.getResult());
        }
    }
}
