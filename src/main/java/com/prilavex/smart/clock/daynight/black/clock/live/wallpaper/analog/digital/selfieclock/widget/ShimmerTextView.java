/*
 * Draws a text view whose glyphs can be filled by a moving gradient. ShimmerPainter holds the
 * shared state: colour, gradient, matrix, offset and flags. The animator drives setShimmerOffset,
 * which redraws, and onDraw translates the gradient by twice that offset. The first size change
 * rebuilds the gradient and fires the setup callback once, so the animation can start only after
 * the view has a size.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import shimmer.AnimationSetupCallback;
import shimmer.ShimmerPainter;
import shimmer.ShimmerView;

/**
 * A text view whose text, while shimmering, is painted with the painter's gradient, moved across
 * by the animated shimmerOffset.
 */
public final class ShimmerTextView extends AppCompatTextView implements ShimmerView {
    public final ShimmerPainter painter;

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The painter takes the view's own Paint, so the shader set in onDraw changes how
        // super.onDraw paints the text.
        painter = new ShimmerPainter(this, getPaint(), attrs);
        painter.primaryColor = getCurrentTextColor();
    }

    public float getShimmerOffset() {
        return painter.shimmerOffset;
    }

    // Set by the shimmer's animator on every frame.
    public void setShimmerOffset(float offset) {
        painter.shimmerOffset = offset;
        invalidate();
    }

    @Override
    public void setAnimationSetupCallback(AnimationSetupCallback callback) {
        painter.animationSetupCallback = callback;
    }

    @Override
    public void setShimmering(boolean shimmering) {
        painter.shimmering = shimmering;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change, while the setup callback below fires only on the first.
        painter.resetGradient();
        if (!painter.setUp) {
            painter.setUp = true;
            if (painter.animationSetupCallback != null) painter.animationSetupCallback.onSetupAnimation(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (painter.shimmering) {
            // The gradient moves at twice the offset: an offset of 40 shifts it 80 pixels to the
            // right.
            painter.matrix.setTranslate(2 * painter.shimmerOffset, 0);
            painter.gradient.setLocalMatrix(painter.matrix);
            painter.paint.setShader(painter.gradient);
        } else {
            // Clearing the shader makes the text draw in its plain paint colour again.
            painter.paint.setShader(null);
        }
        super.onDraw(canvas);
    }
}
