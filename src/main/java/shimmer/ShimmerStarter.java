package shimmer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.ShimmerTextView;

import holder.MutableRef;

/**
 * Starts the shimmer of the view, sweeping its gradient across the text once a second until the
 * animator kept in animatorRef (a MutableRef) is cancelled. A view without a size yet starts it
 * once sized.
 */
public final class ShimmerStarter implements Runnable, AnimationSetupCallback {
    public final ShimmerTextView view;
    public final MutableRef animatorRef;

    public ShimmerStarter(ShimmerTextView view, MutableRef animatorRef) {
        this.view = view;
        this.animatorRef = animatorRef;
    }

    @Override
    public final void run() {
        if (!view.painter.setUp) {
            view.setAnimationSetupCallback(this);
            return;
        }
        view.setShimmering(true);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "shimmerOffset", 0f, view.getWidth());
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addListener(new ShimmerAnimatorListener(this));
        animatorRef.value = animator;
        animator.start();
    }

    @Override
    public final void onSetupAnimation(View view) {
        run();
    }
}
