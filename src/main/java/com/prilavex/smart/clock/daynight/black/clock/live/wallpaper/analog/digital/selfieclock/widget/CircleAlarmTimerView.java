package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget;

import timer.OnTimeChangedListener;

import timer.TimerViewInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import repository.CommonRepository;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.clock.databinding.DialogTimerBinding;

import com.google.android.gms.internal.play_billing.l0_2;

import app.di.ComponentHolder;

import app.clock.settings.DialogSelectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ring picker with a start handle and an end handle on a 24-hour dial. Angles are radians measured
 * clockwise from the top, and a full turn spans 24 hours.
 */
public final class CircleAlarmTimerView extends View implements GeneratedComponentManager<Object> {

    public final String statusKey = "instance_status";
    public final String radianKey = "status_radian";
    public final String startRadianKey = "status_start_radian";
    public float centerX;
    public float centerY;
    public float radius;
    public float startAngle;
    public float endAngle;
    public int timeUnits;
    public float lastTouchAngle;
    public final float ringInset;
    public final float tickTextSize;
    public final float tickStrokeWidth;
    public final float handleRadius;
    public final float ringStrokeWidth;
    public final float digitTextSize;
    public final float colonTextSize;
    public final int ringColor;
    public final int handleFillColor;
    public final int arcColor;
    public final int tickColor;
    public final int trackColor;
    public final int digitColor;
    public final int colonColor;
    public boolean endDragging;
    public boolean startDragging;
    public boolean startSelected;
    public final Paint ringPaint;
    public final Paint handleFillPaint;
    public final Paint tickPaint;
    public final Paint arcPaint;
    public final Paint trackPaint;
    public final Paint digitPaint;
    public final Paint colonHighlightPaint;
    public final Paint separatorPaint;

    public OnTimeChangedListener timeChangedListener;
    public ViewComponentManager componentManager;
    public boolean injected;
    public CommonRepository commonRepository;

    public CircleAlarmTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode() && !this.injected) {
            this.injected = true;
            this.commonRepository = (CommonRepository) ((ComponentHolder) (TimerViewInjector) generatedComponent()).component.clockRepositoryProvider.get();
        }
        this.startAngle = 2.6289492F;
        this.endAngle = 4.9950037F;

        // Both preference times must look like "H:M" with numeric parts. A string without a colon
        // makes get(1) throw IndexOutOfBoundsException, and a non-number throws
        // NumberFormatException. Each string is split twice, once for the hour and once for the
        // minute.
        CharSequence startTime = getCommonRepository().settings.speakStartTime;
        Matcher startHourMatcher = Pattern.compile(":").matcher(startTime);
        List<String> startHourParts;
        if (!startHourMatcher.find()) {
            startHourParts = CollectionsKt.listOf(startTime.toString());
        } else {
            ArrayList<String> parts = new ArrayList<>(10);
            int from = 0;
            do {
                parts.add(startTime.subSequence(from, startHourMatcher.start()).toString());
                from = startHourMatcher.end();
            } while (startHourMatcher.find());
            parts.add(startTime.subSequence(from, startTime.length()).toString());
            startHourParts = parts;
        }
        // π/12 rad (15°) per hour, so 24 hours make one full turn.
        this.startAngle = Integer.parseInt(startHourParts.get(0)) * 0.2617994F;

        CharSequence startTimeAgain = getCommonRepository().settings.speakStartTime;
        Matcher startMinuteMatcher = Pattern.compile(":").matcher(startTimeAgain);
        List<String> startMinuteParts;
        if (!startMinuteMatcher.find()) {
            startMinuteParts = CollectionsKt.listOf(startTimeAgain.toString());
        } else {
            ArrayList<String> parts = new ArrayList<>(10);
            int from = 0;
            do {
                parts.add(startTimeAgain.subSequence(from, startMinuteMatcher.start()).toString());
                from = startMinuteMatcher.end();
            } while (startMinuteMatcher.find());
            parts.add(startTimeAgain.subSequence(from, startTimeAgain.length()).toString());
            startMinuteParts = parts;
        }
        // π/720 rad per minute, one sixtieth of an hour step. Example: 7:30 gives 7 × 0.2618 + 30
        // × 0.00436 ≈ 1.963 rad.
        this.startAngle += Integer.parseInt(startMinuteParts.get(1)) * 0.004363323F;

        CharSequence endTime = getCommonRepository().settings.speakEndTime;
        Matcher endHourMatcher = Pattern.compile(":").matcher(endTime);
        List<String> endHourParts;
        if (!endHourMatcher.find()) {
            endHourParts = CollectionsKt.listOf(endTime.toString());
        } else {
            ArrayList<String> parts = new ArrayList<>(10);
            int from = 0;
            do {
                parts.add(endTime.subSequence(from, endHourMatcher.start()).toString());
                from = endHourMatcher.end();
            } while (endHourMatcher.find());
            parts.add(endTime.subSequence(from, endTime.length()).toString());
            endHourParts = parts;
        }
        this.endAngle = Integer.parseInt(endHourParts.get(0)) * 0.2617994F;

        CharSequence endTimeAgain = getCommonRepository().settings.speakEndTime;
        Matcher endMinuteMatcher = Pattern.compile(":").matcher(endTimeAgain);
        List<String> endMinuteParts;
        if (!endMinuteMatcher.find()) {
            endMinuteParts = CollectionsKt.listOf(endTimeAgain.toString());
        } else {
            ArrayList<String> parts = new ArrayList<>(10);
            int from = 0;
            do {
                parts.add(endTimeAgain.subSequence(from, endMinuteMatcher.start()).toString());
                from = endMinuteMatcher.end();
            } while (endMinuteMatcher.find());
            parts.add(endTimeAgain.subSequence(from, endTimeAgain.length()).toString());
            endMinuteParts = parts;
        }
        this.endAngle += Integer.parseInt(endMinuteParts.get(1)) * 0.004363323F;
        // 9.5493 is 30/π, so the factor is 1800/π per radian. A full turn is 3600 units, or 150
        // per hour. Example: 1.963 rad gives 1125. Before any drag, timeUnits follows the end
        // handle. Rounded up, so that a saved odd minute (x.5 units) shows as saved.
        this.timeUnits = (int) Math.ceil(this.endAngle * 9.549296585513721 * 60);
        // Sizes are given in dp and converted to pixels for the current display density.
        this.ringInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, this.getContext().getResources().getDisplayMetrics());
        this.tickTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, this.getContext().getResources().getDisplayMetrics());
        this.tickStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5F, this.getContext().getResources().getDisplayMetrics());
        this.handleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, this.getContext().getResources().getDisplayMetrics());
        this.ringStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, this.getContext().getResources().getDisplayMetrics());
        this.digitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38.0F, this.getContext().getResources().getDisplayMetrics());
        this.colonTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F, this.getContext().getResources().getDisplayMetrics());
        this.ringColor = -1449255;
        this.handleFillColor = -1;
        this.arcColor = -78334;
        this.tickColor = -9910825;
        this.trackColor = -15199464;
        this.digitColor = -1;
        this.colonColor = -1712260609;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.ringPaint = new Paint(1);
        this.handleFillPaint = new Paint(1);
        this.tickPaint = new Paint(1);
        this.arcPaint = new Paint(1);
        this.trackPaint = new Paint(1);
        this.digitPaint = new Paint(1);
        this.colonHighlightPaint = new Paint(1);
        this.separatorPaint = new Paint(1);
        Paint paint = this.ringPaint;
        if (paint != null) {
            paint.setColor(this.ringColor);
        }

        paint = this.ringPaint;
        if (paint != null) {
            paint.setStyle(Paint.Style.STROKE);
        }

        paint = this.ringPaint;
        if (paint != null) {
            paint.setStrokeWidth(this.ringStrokeWidth);
        }

        paint = this.handleFillPaint;
        if (paint != null) {
            paint.setColor(this.handleFillColor);
        }

        paint = this.handleFillPaint;
        if (paint != null) {
            paint.setAntiAlias(true);
        }

        paint = this.handleFillPaint;
        if (paint != null) {
            paint.setStyle(Paint.Style.FILL);
        }

        paint = this.arcPaint;
        if (paint != null) {
            paint.setColor(this.arcColor);
        }

        paint = this.arcPaint;
        if (paint != null) {
            // The arc is 8 px wider than a handle's diameter, so it extends 4 px past each side of
            // the handle discs.
            paint.setStrokeWidth(this.handleRadius * 2 + 8);
        }

        paint = this.arcPaint;
        if (paint != null) {
            paint.setStyle(Paint.Style.STROKE);
        }

        paint = this.tickPaint;
        if (paint != null) {
            paint.setColor(this.tickColor);
        }

        paint = this.tickPaint;
        if (paint != null) {
            paint.setStrokeWidth(this.tickStrokeWidth);
        }

        paint = this.trackPaint;
        if (paint != null) {
            paint.setColor(this.trackColor);
        }

        paint = this.trackPaint;
        if (paint != null) {
            paint.setTextSize(this.tickTextSize);
        }

        paint = this.trackPaint;
        if (paint != null) {
            paint.setTextAlign(Paint.Align.CENTER);
        }

        paint = this.trackPaint;
        if (paint != null) {
            paint.setStyle(Paint.Style.STROKE);
        }

        paint = this.trackPaint;
        if (paint != null) {
            paint.setStrokeWidth(this.handleRadius * 2 + 8);
        }

        paint = this.digitPaint;
        if (paint != null) {
            paint.setColor(this.digitColor);
        }

        paint = this.digitPaint;
        if (paint != null) {
            paint.setTextSize(this.digitTextSize);
        }

        paint = this.digitPaint;
        if (paint != null) {
            paint.setTextAlign(Paint.Align.CENTER);
        }

        paint = this.colonHighlightPaint;
        if (paint != null) {
            paint.setColor(this.colonColor);
        }

        paint = this.colonHighlightPaint;
        if (paint != null) {
            paint.setTextSize(this.colonTextSize);
        }

        paint = this.colonHighlightPaint;
        if (paint != null) {
            paint.setTextAlign(Paint.Align.CENTER);
        }

        paint = this.separatorPaint;
        if (paint != null) {
            paint.setColor(-362633);
        }

        paint = this.separatorPaint;
        if (paint != null) {
            paint.setTextAlign(Paint.Align.CENTER);
        }

        paint = this.separatorPaint;
        if (paint != null) {
            paint.setTextSize(this.digitTextSize);
        }

    }

    public final CommonRepository getCommonRepository() {
        CommonRepository commonRepository = this.commonRepository;
        if (commonRepository != null) {
            return commonRepository;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
            throw null;
        }
    }

    public final void setCommonRepository(CommonRepository commonRepository) {
        this.commonRepository = commonRepository;
    }

    public final void setOnTimeChangedListener(OnTimeChangedListener listener) {
        if (listener != null) {
            this.timeChangedListener = listener;
        }

    }

    // Angle of the point around the centre, clockwise from the top, in radians.
    public final float angleOf(float xp, float yp) {
        float dx = xp - this.centerX;
        double angle = Math.atan(dx / (this.centerY - yp));
        // atan only covers −90°..90°. Points below the centre add π and points in the upper left
        // add 2π, so the result lies in [0, 2π). On the horizontal through the centre, the
        // division gives ±infinity and atan returns ±π/2. Example: a point to the right returns
        // π/2.
        if (xp > this.centerX && yp > this.centerY || xp < this.centerX && yp > this.centerY) {
            angle += (double) 3.1415927F;
        } else if (xp < this.centerX && yp < this.centerY) {
            angle += 6.283185307179586;
        }

        return (float) angle;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Created on first call without locking, unlike the activity's manager.
            this.componentManager = new ViewComponentManager(this, false);
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.save();
        float rw = (float) 2;
        float trackRadius = this.radius - this.ringStrokeWidth / rw - this.ringInset;
        // trackPaint is stroked as wide as the arc, so this circle draws the full track band
        // behind the arc.
        canvas.drawCircle(this.centerX, this.centerY, trackRadius, this.trackPaint);
        canvas.save();
        // Canvas arc angles start at 3 o'clock. Rotating by −90° puts 0 at the top to match
        // angleOf and the touch maths.
        canvas.rotate(-90.0F, this.centerX, this.centerY);
        float ovalRadius = this.radius - this.ringStrokeWidth / rw - this.ringInset;
        RectF oval = new RectF(this.centerX - ovalRadius, this.centerY - ovalRadius, this.centerX + ovalRadius, ovalRadius + this.centerY);
        float sweepAngle;
        // When the range crosses the top, the sweep wraps around. Example: start 300° and end 60°
        // give 360 − 300 + 60 = 120°.
        if (this.startAngle > this.endAngle) {
            sweepAngle = (float) Math.toDegrees(6.2831854820251465) - (float) Math.toDegrees((double) this.startAngle) + (float) Math.toDegrees((double) this.endAngle);
            canvas.drawArc(oval, (float) Math.toDegrees((double) this.startAngle), sweepAngle, false, this.arcPaint);
        } else {
            sweepAngle = (float) Math.toDegrees((double) this.endAngle) - (float) Math.toDegrees((double) this.startAngle);
            canvas.drawArc(oval, (float) Math.toDegrees((double) this.startAngle), sweepAngle, false, this.arcPaint);
        }

        canvas.restore();
        canvas.save();
        canvas.rotate((float) Math.toDegrees((double) this.endAngle), this.centerX, this.centerY);
        // handleY is the top of the track. Rotating the canvas by a handle's angle moves that
        // point onto the handle's position.
        float handleTop = (float) (this.getMeasuredHeight() / 2) - this.radius;
        float handleY = this.ringStrokeWidth / rw + handleTop + this.ringInset;
        // A 0.01-radius circle stroked with the wide arc paint renders as a disc about the arc's
        // width, which rounds off that end of the arc.
        canvas.drawCircle(this.centerX, handleY, 0.01F, this.arcPaint);
        canvas.restore();
        canvas.save();
        canvas.rotate((float) Math.toDegrees((double) this.startAngle), this.centerX, this.centerY);
        handleTop = (float) (this.getMeasuredHeight() / 2) - this.radius;
        handleY = this.ringStrokeWidth / rw + handleTop + this.ringInset;
        canvas.drawCircle(this.centerX, handleY, 0.01F, this.arcPaint);
        canvas.restore();
        canvas.save();
        // The start handle always uses separatorPaint and the end handle always uses
        // handleFillPaint. startSelected only decides which one is drawn last, and so lies on top
        // when the two overlap.
        if (this.startSelected) {
            canvas.rotate((float) Math.toDegrees((double) this.endAngle), this.centerX, this.centerY);
            handleTop = (float) (this.getMeasuredHeight() / 2) - this.radius;
            handleY = this.ringStrokeWidth / rw + handleTop + this.ringInset;
            canvas.drawCircle(this.centerX, handleY, this.handleRadius, this.handleFillPaint);
            canvas.restore();
            canvas.save();
            canvas.rotate((float) Math.toDegrees((double) this.startAngle), this.centerX, this.centerY);
            handleTop = (float) (this.getMeasuredHeight() / 2) - this.radius;
            handleY = this.ringStrokeWidth / rw + handleTop + this.ringInset;
            canvas.drawCircle(this.centerX, handleY, this.handleRadius, this.separatorPaint);
            canvas.restore();
            canvas.save();
        } else {
            canvas.rotate((float) Math.toDegrees((double) this.startAngle), this.centerX, this.centerY);
            handleTop = (float) (this.getMeasuredHeight() / 2) - this.radius;
            handleY = this.ringStrokeWidth / rw + handleTop + this.ringInset;
            canvas.drawCircle(this.centerX, handleY, this.handleRadius, this.separatorPaint);
            canvas.restore();
            canvas.save();
            canvas.rotate((float) Math.toDegrees((double) this.endAngle), this.centerX, this.centerY);
            handleTop = (float) (this.getMeasuredHeight() / 2) - this.radius;
            handleY = this.ringStrokeWidth / rw + handleTop + this.ringInset;
            canvas.drawCircle(this.centerX, handleY, this.handleRadius, this.handleFillPaint);
            canvas.restore();
            canvas.save();
        }

        // 150 units make an hour, and the remainder × 10 / 25 (× 0.4) gives minutes 0–59. Example:
        // 1125 gives hour 7 and (1125 − 1050) × 0.4 = 30. The text shows whichever handle was
        // dragged last, because timeUnits is not kept per handle.
        int hour = this.timeUnits / 150;
        Object hourText = hour < 10 ? l0_2.f(hour, "0") : Integer.valueOf(hour);
        int hourBase = hour * 150;
        int min = (this.timeUnits - hourBase) * 10 / 25;
        Object minText = min < 10 ? l0_2.f(min, "0") : Integer.valueOf(min);
        // Hours and minutes are separated by a space. The colon is drawn separately in
        // separatorPaint, centred over that space.
        String text = hourText + " " + minText;
        Rect textBounds = new Rect();
        this.digitPaint.getTextBounds("1", 0, 1, textBounds);
        // Half the height of "1" is added to the baseline so the digits sit vertically centred on
        // centerY.
        canvas.drawText(text, this.centerX, textBounds.height() / rw + this.centerY, this.digitPaint);
        Rect colonBounds = new Rect();
        this.digitPaint.getTextBounds("1", 0, 1, colonBounds);
        canvas.drawText(":", this.centerX, colonBounds.height() / rw + this.centerY, this.separatorPaint);
        OnTimeChangedListener listener = this.timeChangedListener;
        // The cast requires the listener to be a DialogSelectionListener; any other implementation
        // throws ClassCastException. On every draw, only the selected handle's label is rewritten.
        if (listener != null) {
            // The listener's labels are updated directly through its layout.
            if (this.startSelected) {
                Object labelHour = hour < 10 ? l0_2.f(hour, "0") : Integer.valueOf(hour);
                int labelMin = (this.timeUnits - hourBase) * 10 / 25;
                Object labelMinText = labelMin < 10 ? l0_2.f(labelMin, "0") : Integer.valueOf(labelMin);
                String starting = labelHour + ":" + labelMinText;
                DialogSelectionListener handler = (DialogSelectionListener) listener;
                ((DialogTimerBinding) handler.binding).tvStartTime.setText(starting);
            } else {
                Object labelHour = hour < 10 ? l0_2.f(hour, "0") : Integer.valueOf(hour);
                int labelMin = (this.timeUnits - hourBase) * 10 / 25;
                Object labelMinText = labelMin < 10 ? l0_2.f(labelMin, "0") : Integer.valueOf(labelMin);
                String ending = labelHour + ":" + labelMinText;
                DialogSelectionListener handler = (DialogSelectionListener) listener;
                ((DialogTimerBinding) handler.binding).tvEndTime.setText(ending);
            }

        }

        canvas.restore();
        canvas.save();
        canvas.restore();
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        this.centerX = (float) w / 2.0F;
        this.centerY = (float) h / 2.0F;
        // The radius depends on the width only. With 30 dp inset, 1 dp stroke and a 15 dp handle,
        // 31 ≥ 15, so radius = w/2 − stroke/2. Otherwise the radius shrinks so the handle disc
        // stays inside the view.
        this.radius = this.ringInset + this.ringStrokeWidth >= this.handleRadius ? (float) (w / 2) - this.ringStrokeWidth / 2 : (float) (w / 2) - (this.handleRadius - this.ringInset - this.ringStrokeWidth / 2);
        this.setMeasuredDimension(w, h);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Both angles are restored, and timeUnits follows the end handle.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(this.statusKey));
            this.endAngle = bundle.getFloat(this.radianKey);
            this.startAngle = bundle.getFloat(this.startRadianKey);
            this.timeUnits = (int) Math.ceil(this.endAngle * 9.549296585513721 * 60);
        } else {
            super.onRestoreInstanceState(state);
        }

    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(this.statusKey, super.onSaveInstanceState());
        bundle.putFloat(this.radianKey, this.endAngle);
        bundle.putFloat(this.startRadianKey, this.startAngle);
        return bundle;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNull(event);
        switch (event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                double ringRadius = this.radius - this.ringStrokeWidth / 2 - this.ringInset;
                // Handle centre on the track: x = cx + r·sinθ and y = cy − r·cosθ, which is
                // clockwise from the top like angleOf.
                double endX = Math.sin(this.endAngle) * ringRadius + this.centerX;
                double endY = this.centerY - Math.cos(this.endAngle) * ringRadius;
                double endDx = x - endX;
                double endDy = y - endY;
                // The end handle is tested first, so it wins when both handles lie under the
                // finger. A hit needs the touch to fall within handleRadius and the view to be
                // enabled.
                if (Math.sqrt(endDy * endDy + endDx * endDx) < this.handleRadius && this.isEnabled()) {
                    this.endDragging = true;
                    this.startSelected = false;
                    this.lastTouchAngle = this.angleOf(event.getX(), event.getY());
                    return true;
                }

                double startX = Math.sin(this.startAngle) * ringRadius + this.centerX;
                double startY = this.centerY - Math.cos(this.startAngle) * ringRadius;
                double startDx = x - startX;
                double startDy = y - startY;
                if (Math.sqrt(startDy * startDy + startDx * startDx) < this.handleRadius && this.isEnabled()) {
                    this.startDragging = true;
                    this.startSelected = true;
                    this.lastTouchAngle = this.angleOf(event.getX(), event.getY());
                }

                // Returns true even on a miss, so the view keeps receiving the rest of the
                // gesture.
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (this.endDragging && this.isEnabled()) {
                    this.endDragging = false;
                    return true;
                }

                if (this.startDragging && this.isEnabled()) {
                    this.startDragging = false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float angle;
                if (this.endDragging && this.isEnabled()) {
                    angle = this.angleOf(event.getX(), event.getY());
                    // Crossing the top clockwise, from above 270° to below 90°, moves the last
                    // angle back a full turn (counter-clockwise: forward). The step then stays
                    // small instead of close to ±2π.
                    if ((double) this.lastTouchAngle > Math.toRadians(270.0) && angle < Math.toRadians(90.0)) {
                        this.lastTouchAngle -= 6.2831855F;
                    } else if ((double) this.lastTouchAngle < Math.toRadians(90.0) && angle > Math.toRadians(270.0)) {
                        this.lastTouchAngle += 6.2831855F;
                    }

                    float newAngle = angle - this.lastTouchAngle + this.endAngle;
                    this.endAngle = newAngle;
                    this.lastTouchAngle = angle;
                    // Wraps endAngle back into 0..2π after the step.
                    if (newAngle > 6.283185307179586) {
                        this.endAngle = newAngle - 6.2831855F;
                    }

                    if (this.endAngle < 0.0F) {
                        this.endAngle += 6.2831855F;
                    }

                    this.timeUnits = (int) (this.endAngle * 9.549296585513721 * 60);
                    this.invalidate();
                    return true;
                }

                if (this.startDragging && this.isEnabled()) {
                    angle = this.angleOf(event.getX(), event.getY());
                    if ((double) this.lastTouchAngle > Math.toRadians(270.0) && angle < Math.toRadians(90.0)) {
                        this.lastTouchAngle -= 6.2831855F;
                    } else if ((double) this.lastTouchAngle < Math.toRadians(90.0) && angle > Math.toRadians(270.0)) {
                        this.lastTouchAngle += 6.2831855F;
                    }

                    float newAngle = angle - this.lastTouchAngle + this.startAngle;
                    this.startAngle = newAngle;
                    this.lastTouchAngle = angle;
                    if (newAngle > 6.283185307179586) {
                        this.startAngle = newAngle - 6.2831855F;
                    }

                    if (this.startAngle < 0.0F) {
                        this.startAngle += 6.2831855F;
                    }

                    // A start drag overwrites timeUnits, so the centre text now shows the start
                    // time.
                    this.timeUnits = (int) (this.startAngle * 9.549296585513721 * 60);
                    this.invalidate();
                    return true;
                }
        }

        return true;
    }
}
