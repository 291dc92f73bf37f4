/*
 * Paints a round badge behind a text view's text. draw fills a circle in strokeColor sized to the
 * view's larger side, then fills a second circle in solidColor inset by strokeWidth, and only then
 * lets the text view draw its text on top. The colours and the width are plain fields with
 * setters; the setters shown do not invalidate, so a change appears on the next draw.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class CircularTextView extends AppCompatTextView {
    public int solidColor;
    public int strokeColor;
    public float strokeWidth;

    public CircularTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Defaults: a 2 px ring, -1 is opaque white (0xFFFFFFFF) and -16777216 is opaque black
        // (0xFF000000).
        this.strokeWidth = 2.0f;
        this.strokeColor = -1;
        this.solidColor = -16777216;
        Intrinsics.checkNotNull(context);
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Paint solidPaint = new Paint();
        solidPaint.setColor(this.solidColor);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the circle edges are smoothed.
        solidPaint.setFlags(1);
        Paint strokePaint = new Paint();
        strokePaint.setColor(this.strokeColor);
        strokePaint.setFlags(1);
        int height = getHeight();
        // Keeps the larger side; an 80 x 120 view gives a side of 120 and a radius of 60.
        if (height <= getWidth()) {
            height = getWidth();
        }
        // Square the view on its larger side and draw the stroke circle with the solid circle inside it
        int radius = height / 2;
        setHeight(height);
        setWidth(height);
        float halfSide = (float) radius;
        canvas.drawCircle(halfSide, halfSide, halfSide, strokePaint);
        // The inner radius is the outer one less strokeWidth, so the visible ring is strokeWidth
        // wide: a radius of 60 and a width of 2 give 58.
        canvas.drawCircle(halfSide, halfSide, halfSide - this.strokeWidth, solidPaint);
        // Called last so the text lands above both circles.
        super.draw(canvas);
    }

    public final int getSolidColors() {
        return this.solidColor;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final int getStrokecolor() {
        return this.strokeColor;
    }

    public final void setSolidColor(int color) {
        this.solidColor = color;
    }

    public final void setSolidColors(int color) {
        this.solidColor = color;
    }

    public final void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public final void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public final void setStrokecolor(int color) {
        this.strokeColor = color;
    }

    /**
     * Converts dp to pixels with the screen density: 3 dp at density 2.0 gives 6 px. The float
     * overload stores pixels as given.
     */
    public final void setStrokeWidth(int dp) {
        this.strokeWidth = ((float) dp) * getContext().getResources().getDisplayMetrics().density;
    }
}
