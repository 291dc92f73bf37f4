package com.google.android.gms.internal.ads;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.ShimmerTextView;

import holder.MutableRef;
import shimmer.AnimationSetupCallback;
import shimmer.ShimmerAnimatorListener;

/**
 * Starts the shimmer of view b, sweeping its gradient across the text once a second until the
 * animator kept in c (a MutableRef) is cancelled. A view without a size yet starts it once sized.
 */
public final class S8 implements Runnable, AnimationSetupCallback {
    public final Object b;
    public final Object c;

    public S8(Object b, Object c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        ShimmerTextView view = (ShimmerTextView) b;
        if (!view.painter.setUp) {
            view.setAnimationSetupCallback(this);
            return;
        }
        view.setShimmering(true);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "shimmerOffset", 0f, view.getWidth());
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addListener(new ShimmerAnimatorListener(this));
        ((MutableRef) c).value = animator;
        animator.start();
    }

    @Override
    public final void onSetupAnimation(View view) {
        run();
    }
}
