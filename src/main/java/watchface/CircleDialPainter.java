/*
 * Draws a round clock face into a bitmap and a second hand onto a canvas, both driven by the
 * ClockSettings, TypefaceProvider and ClockPainter held in final fields. drawDial clears the
 * bitmap and has the ClockPainter draw a bezel. It then fills the face with the configured
 * background image clipped to a circle, or with the background colour, and adds 60 tick marks,
 * optional minute and hour labels, face text and the hour and minute hands. drawHands draws the
 * hand for the current second, an optional tail and a centre cap. drawDial discards any Throwable
 * and drawHands any Exception, so callers may get a partly drawn result.
 */
package watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import kotlin.Result;

import java.util.Calendar;

import app.ui.helpers.TypefaceProvider;
import app.ui.helpers.WidgetUtils;
import config.ClockSettings;
import kotlin.ResultKt;
import kotlin.Unit;

public final class CircleDialPainter {

    public final TypefaceProvider fontLoader;
    public final ClockPainter dialDrawer;
    public final ClockSettings settings;

    public CircleDialPainter(ClockSettings clockSettings, TypefaceProvider typefaceProvider, ClockPainter clockPainter) {
        this.settings = clockSettings;
        this.fontLoader = typefaceProvider;
        this.dialDrawer = clockPainter;
    }

    /**
     * Returns without drawing for a null or recycled bitmap. The centre is half the bitmap height
     * on both axes, so size 400 on a 400-high bitmap gives radius 200 centred at (200, 200).
     */
    public final void drawDial(Context context, Bitmap bitmap, int size) {
        Object result;
        ClockSettings clockSettings = this.settings;
        if (bitmap == null) {
            return;
        }
        try {
            Bitmap target = bitmap.isRecycled() ? null : bitmap;
            if (target == null) {
                return;
            }
            float radius = size / 2.0f;
            float centerY = target.getHeight() / 2.0f;
            target.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(target);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            this.dialDrawer.drawBezel(paint, canvas, size, radius, centerY, 0.9f, 0.87f, 0.1f, false);
            // Paired with restore() below, so the circular clip used for the background image does
            // not cut off the ticks, labels and hands drawn later.
            canvas.save();
            float faceRadius = radius * 0.85f;
            try {
                // result stays Unit on success, becomes null when the image fails to load, and
                // becomes a Result.Failure when drawing throws; either of the last two triggers
                // the plain fill below.
                result = Unit.INSTANCE;
                if (clockSettings.backgroundImagePath.length() > 0) {
                    Bitmap background = WidgetUtils.sharedHelper.loadBitmap(context, clockSettings.backgroundImagePath);
                    if (background != null) {
                        Path path = new Path();
                        // A round rect whose corner radius equals half its side is a circle, so
                        // the clip is a disc of faceRadius.
                        path.addRoundRect(new RectF(centerY - faceRadius, centerY - faceRadius, centerY + faceRadius, centerY + faceRadius), faceRadius, faceRadius, Path.Direction.CW);
                        canvas.clipPath(path);
                        // The whole image is scaled into the face's bounding square; the int casts
                        // truncate, so centre 200 and face radius 170.5 give a destination from 29
                        // to 370.
                        canvas.drawBitmap(background, new Rect(0, 0, background.getWidth(), background.getHeight()), new Rect((int) (centerY - faceRadius), (int) (centerY - faceRadius), (int) (centerY + faceRadius), (int) (centerY + faceRadius)), paint);
                    } else {
                        result = null;
                    }
                } else {
                    // With no image path set, the face is a plain circle in the background colour.
                    paint.setShader(null);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(clockSettings.backgroundColor);
                    canvas.drawCircle(centerY, centerY, faceRadius, paint);
                }
            } catch (Throwable error) {
                result = ResultKt.createFailure(error);
            }
            // Fall back to a plain face when the image was not loaded or drawing it failed
            if (result == null || result instanceof Result.Failure) {
                paint.setShader(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(clockSettings.backgroundColor);
                canvas.drawCircle(centerY, centerY, faceRadius, paint);
            }
            canvas.restore();
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(this.fontLoader.getTypeface(clockSettings.font));
            paint.setColor(clockSettings.markColor);
            // One tick per minute position, 6 degrees apart; 0.017453292 is pi/180, so tick 15 is
            // 90 degrees, about 1.5708 radians.
            for (int tick = 0; tick < 60; tick++) {
                float angle = tick * 6 * 0.017453292f;
                // Every fifth tick is an hour mark running from 0.81 to 0.76 of the radius with
                // stroke 0.015 of size, while minute ticks stop at 0.77 with stroke 0.005. At size
                // 400 that is 10 px long and 6 px wide against 8 px and 2 px.
                if (tick % 5 == 0) {
                    float innerRadius = 0.76f * radius;
                    float innerX = WidgetUtils.polarX(angle, innerRadius, centerY);
                    float innerY = WidgetUtils.polarY(angle, innerRadius, centerY);
                    paint.setStrokeWidth(0.015f * size);
                    float outerRadius = 0.81f * radius;
                    canvas.drawLine(WidgetUtils.polarX(angle, outerRadius, centerY), WidgetUtils.polarY(angle, outerRadius, centerY), innerX, innerY, paint);
                } else {
                    float innerRadius = 0.77f * radius;
                    float innerX = WidgetUtils.polarX(angle, innerRadius, centerY);
                    float innerY = WidgetUtils.polarY(angle, innerRadius, centerY);
                    paint.setStrokeWidth(0.005f * size);
                    float outerRadius = 0.81f * radius;
                    canvas.drawLine(WidgetUtils.polarX(angle, outerRadius, centerY), WidgetUtils.polarY(angle, outerRadius, centerY), innerX, innerY, paint);
                }
                if (tick % 5 == 0 && clockSettings.showNumbers) {
                    // Minute label outside the ticks
                    float minuteRadius = 0.888f * radius;
                    float minuteX = WidgetUtils.polarX(angle, minuteRadius, centerY);
                    float minuteY = WidgetUtils.polarY(angle, minuteRadius, centerY);
                    // Minute labels are 0.08 of the radius tall and sit at 0.888 of it; tick 0 is
                    // written "00", so the labels read 00, 5, 10 and so on to 55.
                    paint.setTextSize(radius * 0.08f);
                    String minuteLabel = WidgetUtils.localizeDigits(clockSettings, tick == 0 ? "00" : String.valueOf(tick));
                    float ascent = paint.ascent();
                    float descent = paint.descent();
                    // ascent is negative, so subtracting the half-sum lowers the baseline to
                    // roughly centre the glyphs on the point: ascent -16 and descent 4 give (3.6 -
                    // 16) / 2 = -6.2, a baseline 6.2 px below minuteY.
                    canvas.drawText(minuteLabel, minuteX, minuteY - (((descent * 0.9f) + ascent) / 2.0f), paint);
                    // Hour label inside the ticks
                    paint.setTextSize(radius * 0.15f);
                    // Tick 0 gives hour 0, shown as 12; tick 25 gives 5.
                    int hour = tick / 5;
                    if (hour == 0) {
                        hour = 12;
                    }
                    float hourRadius = radius * 0.66f;
                    float hourX = WidgetUtils.polarX(angle, hourRadius, centerY);
                    float hourY = WidgetUtils.polarY(angle, hourRadius, centerY);
                    // Nudges are in units of 0.018 of the radius: hours 2 and 4 move right one
                    // unit, 3 and 10 right two, 8 left one and 9 left two. With radius 200 one
                    // unit is 3.6 px.
                    if (hour != 2) {
                        if (hour != 3) {
                            if (hour != 4) {
                                if (hour == 8) {
                                    hourX -= (radius * 1.0f) * 0.018f;
                                } else if (hour != 9) {
                                    if (hour == 10) {
                                        hourX += (radius * 2.0f) * 0.018f;
                                    }
                                } else {
                                    hourX -= (radius * 2.0f) * 0.018f;
                                }
                            } else {
                                hourX += (radius * 1.0f) * 0.018f;
                            }
                        } else {
                            hourX += (radius * 2.0f) * 0.018f;
                        }
                    } else {
                        hourX += (radius * 1.0f) * 0.018f;
                    }
                    String hourLabel = WidgetUtils.localizeDigits(clockSettings, String.valueOf(hour));
                    float hourAscent = paint.ascent();
                    float hourDescent = paint.descent();
                    canvas.drawText(hourLabel, hourX, hourY - (((hourDescent * 0.9f) + hourAscent) / 2.0f), paint);
                }
            }
            // Drawn last, over the ticks and labels; bitmap.getHeight() / 2 is the same value as
            // centerY.
            this.dialDrawer.drawFaceText(canvas, paint, radius, bitmap.getHeight() / 2.0f, context);
            this.dialDrawer.drawHourMinuteHands(canvas, paint, size, radius, bitmap.getHeight() / 2.0f);
        } catch (Throwable t) {
            // The failure is wrapped and otherwise ignored
            ResultKt.createFailure(t);
        }
    }

    /**
     * Does nothing for a null canvas. The centre is supplied by the caller rather than derived
     * from a bitmap.
     */
    public final void drawHands(Canvas canvas, int size, float centerX, float centerY) {
        ClockSettings clockSettings = this.settings;
        if (canvas == null) {
            return;
        }
        // Only Exception is caught below, so an Error from drawing still reaches the caller.
        try {
            // One Calendar snapshot feeds both the hand and the tail rotation, so they agree on
            // the second.
            Calendar calendar = Calendar.getInstance();
            Path handPath = new Path();
            Path overlayPath = new Path();
            // size / 2 is integer division, so size 301 gives 150.0.
            float half = size / 2;
            float tailLength = 0.2f * half;
            float handWidth = half * 0.03f;
            float shadowRadius = size * 0.005f;
            float shadowOffset = size * 0.008f;
            // The emboss is lit from (1, 1, 1) with ambient 0.25, specular 5 and blur 0.003 of
            // size; at size 400 the blur is 1.2 and the shadow radius and offset are 2 and 3.2.
            EmbossMaskFilter embossMaskFilter = new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.25f, 5.0f, size * 0.003f);
            Matrix matrix = new Matrix();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setMaskFilter(embossMaskFilter);
            paint.setColor(Color.RED);
            this.dialDrawer.buildHandShape(handPath, overlayPath, centerX, centerY, 0.7f * half, handWidth, half);
            matrix.reset();
            // 6 degrees per second; reset() stops rotations from
            // adding up.
            matrix.postRotate(calendar.get(Calendar.SECOND) * 6, centerX, centerY);
            handPath.transform(matrix);
            overlayPath.transform(matrix);
            this.dialDrawer.drawHandShadowed(canvas, paint, handPath, overlayPath, clockSettings.secondHandColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
            // The tail is 0.2 of half long and turned an extra 180 degrees, so at 15 seconds the
            // hand points at 90 degrees and the tail at 270.
            if (clockSettings.showSecondHandTail) {
                this.dialDrawer.buildHandShape(handPath, overlayPath, centerX, centerY, tailLength, handWidth, half);
                matrix.reset();
                matrix.postRotate((calendar.get(Calendar.SECOND) * 6) + 180, centerX, centerY);
                handPath.transform(matrix);
                overlayPath.transform(matrix);
                this.dialDrawer.drawHandShadowed(canvas, paint, handPath, overlayPath, clockSettings.secondHandColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
            }
            float capRadius = half * 0.04f;
            // handPath is emptied and refilled with a cap circle of radius 0.04 of half, drawn
            // last over the pivot.
            handPath.reset();
            handPath.addCircle(centerX, centerY, capRadius, Path.Direction.CW);
            this.dialDrawer.drawHandShadowed(canvas, paint, handPath, overlayPath, clockSettings.secondHandColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
        } catch (Exception ignored) {
        }
    }
}
