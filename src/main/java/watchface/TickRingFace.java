/*
 * Draws an analog face with a segmented outer ring into a bitmap. The background is a saved image
 * clipped to a circle, or a plain disc when no image path is set, the image can't be loaded or
 * drawing it throws. Sixty embossed ring segments, square tick marks and labels at every fifth
 * step follow. The shared ClockPainter then adds face text and hour and minute hands. drawHands
 * separately paints the seconds hand, an optional tail and a hub onto any canvas. Throwables in
 * either method are caught and dropped.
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

import app.ui.helpers.TypefaceProvider;
import app.ui.helpers.WidgetUtils;

import kotlin.Result;

import java.util.Calendar;

import kotlin.Unit;
import config.ClockSettings;
import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;

public final class TickRingFace {
    public final ClockSettings settings;
    public final TypefaceProvider fonts;
    public final ClockPainter decorator;

    public TickRingFace(@NotNull ClockSettings settings, @NotNull TypefaceProvider fonts, @NotNull ClockPainter decorator) {
        this.settings = settings;
        this.fonts = fonts;
        this.decorator = decorator;
    }

    /**
     * A null or recycled bitmap returns before any clearing, so the previous contents of the
     * bitmap stay in place.
     */
    public final void drawFace(@NotNull Context context, Bitmap targetBitmap, int targetSize) {
        if (targetBitmap == null) return;
        try {
            Bitmap safe = targetBitmap.isRecycled() ? null : targetBitmap;
            if (safe == null) return;
            safe.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(safe);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTypeface(this.fonts.getTypeface(this.settings.fontIndex));

            float radius = (float) targetSize / 2f;
            // With radius 200 these radii are 180 for the image clip and the inner ring edge, 188
            // for the plain disc, 170 for the ticks and 190 for the labels.
            float innerRadius = radius * 0.90f;
            float ringInnerRadius = radius * 0.94f;
            float tickRadiusStart = radius * 0.85f;
            float textRadius = radius * 0.95f;
            float centerY = (float) targetBitmap.getHeight() / 2f;
            // The canvas state is saved so that the circular clip applied for the image is removed
            // by the restore after the background.
            canvas.save();

            // Background: an image clipped to the inner circle, or a plain colored disc
            Object backgroundResult;
            try {
                // An empty path selects the plain colour disc. Any exception here, including one
                // from loading, is caught below and turned into a failure value.
                if (this.settings.backgroundPath.length() > 0) {
                    Bitmap bg = WidgetUtils.sharedHelper.loadBitmap(context, this.settings.backgroundPath);
                    if (bg != null) {
                        Path clipPath = new Path();
                        float left = centerY - innerRadius;
                        float top = centerY - innerRadius;
                        float right = centerY + innerRadius;
                        float bottom = centerY + innerRadius;
                        RectF innerRect = new RectF(left, top, right, bottom);
                        // Corner radii equal to half the square's side turn the rounded rectangle
                        // into a circle of innerRadius.
                        clipPath.addRoundRect(innerRect, innerRadius, innerRadius, Path.Direction.CW);
                        canvas.clipPath(clipPath);
                        Rect src = new Rect(0, 0, bg.getWidth(), bg.getHeight());
                        // The whole image is scaled into the square around the centre, so its
                        // aspect ratio is not preserved.
                        Rect dst = new Rect((int)(centerY - innerRadius), (int)(centerY - innerRadius), (int)(centerY + innerRadius), (int)(centerY + innerRadius));
                        canvas.drawBitmap(bg, src, dst, paint);
                        backgroundResult = Unit.INSTANCE;
                    } else {
                        backgroundResult = null;
                    }
                } else {
                    paint.setColor(this.settings.backgroundColor);
                    canvas.drawCircle(centerY, centerY, ringInnerRadius, paint);
                    backgroundResult = Unit.INSTANCE;
                }
            } catch (Throwable e) {
                backgroundResult = ResultKt.createFailure(e);
            }
            // Fall back to the plain disc when the image was not loaded or drawing it failed
            if (backgroundResult == null || backgroundResult instanceof Result.Failure) {
                paint.setColor(this.settings.backgroundColor);
                canvas.drawCircle(centerY, centerY, ringInnerRadius, paint);
            }
            canvas.restore();
            float maskBlurRadius = (float) targetSize * 0.003f;
            paint.setShader(null);
            paint.setColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setTextSize(radius * 0.06f);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(this.settings.tickColor);
            // The ring segment spans from −3 to +3 degrees; these points are on the outer and
            // inner circles and close the segment's outline.
            float outerEdgeRadians = (float) Math.toRadians(-3.0);
            float innerEdgeRadians = (float) Math.toRadians(3.0);
            float outerEdgeX = WidgetUtils.polarX(outerEdgeRadians, radius, centerY);
            float outerEdgeY = WidgetUtils.polarY(outerEdgeRadians, radius, centerY);
            float innerEdgeX = WidgetUtils.polarX(innerEdgeRadians, innerRadius, centerY);
            float innerEdgeY = WidgetUtils.polarY(innerEdgeRadians, innerRadius, centerY);

            float[] ambientLight = new float[] {1.0f, 1.0f, 1.0f};
            // The emboss filter stays on the paint, so it also applies to the ticks, the labels
            // and the decorator drawing that follows.
            EmbossMaskFilter embossMaskFilter = new EmbossMaskFilter(ambientLight, 0.9f, 1.0f, maskBlurRadius);
            paint.setMaskFilter(embossMaskFilter);
            // The loop runs from 1 to 60, so the step that lands at the top of the dial is i = 60,
            // at 360 degrees.
            for (int i = 1; i <= 60; i++) {
                paint.setColor(settings.ringColor);
                Matrix matrix = new Matrix();
                float angle = i * 6;
                // The segment is built once at the top of the dial and then turned by i × 6
                // degrees about the centre. For example, i = 15 turns it by 90 degrees.
                matrix.postRotate(angle, centerY, centerY);
                // One 6-degree ring segment between the outer and inner radius
                Path path = new Path();
                // Android arc angles are measured clockwise from the 3 o'clock direction, so −93
                // to −87 degrees spans 6 degrees centred on the top of the outer circle.
                path.arcTo(new RectF(centerY - radius, centerY - radius, centerY + radius, centerY + radius), -93, 6, true);
                path.lineTo(innerEdgeX, innerEdgeY);
                // The inner arc runs back from −87 to −93 degrees, so the outline closes as a
                // single curved wedge.
                path.arcTo(new RectF(centerY - innerRadius, centerY - innerRadius, centerY + innerRadius, centerY + innerRadius), -87, -6f, true);
                path.lineTo(outerEdgeX, outerEdgeY);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                paint.setColor(this.settings.tickColor);
                float radian = angle * 0.017453292f;
                float tickX = WidgetUtils.polarX(radian, tickRadiusStart, centerY);
                float tickY = WidgetUtils.polarY(radian, tickRadiusStart, centerY);
                // The square ticks have a half-side of 0.02 × radius every fifth step and 0.01 ×
                // radius otherwise. With radius 200 that gives 8 px and 4 px squares.
                float tickSize = (i % 5 == 0 ? 0.02f : 0.01f) * radius;
                Rect tickRect = new Rect((int) (tickX - tickSize), (int) (tickY - tickSize), (int) (tickX + tickSize), (int) (tickY + tickSize));
                canvas.drawRect(tickRect, paint);
                if (i % 5 == 0) {
                    float numX = WidgetUtils.polarX(radian, textRadius, centerY);
                    float numY = WidgetUtils.polarY(radian, textRadius, centerY);
                    // Labels are minute counts 5, 10, … 55, and the top step i = 60 shows "12".
                    String num = i == 60 ? "12" : String.valueOf(i);
                    String localizedNum = WidgetUtils.localizeDigits(settings, num);
                    float ascent = paint.ascent();
                    // This is the same baseline correction as the numerals use, with descent
                    // weighted by 0.9. ascent is negative, so the text moves down to centre on its
                    // point.
                    float textHeight = (paint.descent() * 0.9f + ascent) / 2f;
                    canvas.drawText(localizedNum, numX, numY - textHeight, paint);
                }
            }
            this.decorator.drawFaceText(canvas, paint, radius, (float) targetBitmap.getHeight() / 2f, context);
            // The hands are drawn after the face text so they appear on top of it. They receive
            // the paint with the emboss filter still set.
            this.decorator.drawHourMinuteHands(canvas, paint, targetSize, radius, (float) targetBitmap.getHeight() / 2f);
        } catch (Throwable t) {
            // The failure value is created and discarded, so nothing is reported to the caller.
            ResultKt.createFailure(t);
        }
    }

    /**
     * Draws the seconds hand at the current second. The tail is drawn when settings.hasTail is
     * set, and a hub circle is drawn last over the meeting point.
     */
    public final void drawHands(Canvas canvas, int size, float centerX, float centerY) {
        if (canvas == null) return;
        try {
            Calendar calendar = Calendar.getInstance();
            Path handPath = new Path();
            Path borderPath = new Path();

            // This is integer division before widening to float, so odd sizes lose half a pixel of
            // radius.
            float radius = size / 2;
            float handLength = radius * 0.78f;
            float tailLength = radius * 0.2f;
            float handWidth = radius * 0.03f;
            float shadowRadius = (float) size * 0.005f;
            // The shadow scales with size: 400 gives a 2 px blur radius and a 3.2 px offset.
            float shadowOffset = (float) size * 0.008f;
            float[] ambientLight = new float[] {1.0f, 1.0f, 1.0f};

            // The emboss blur radius is 0.003 × size, so a size of 400 gives 1.2 px.
            EmbossMaskFilter embossMaskFilter = new EmbossMaskFilter(ambientLight, 0.25f, 5f, (float) size * 0.003f);
            Matrix matrix = new Matrix();
            Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            handPaint.setMaskFilter(embossMaskFilter);
            handPaint.setColor(Color.RED);

            // The hand is built pointing in the unrotated direction at 0.78 × radius and is turned
            // afterwards by the matrix.
            this.decorator.buildHandShape(handPath, borderPath, centerX, centerY, handLength, handWidth, radius);
            matrix.reset();
            // The rotation is seconds × 6 degrees, so 30 seconds gives 180 degrees. The single
            // Calendar read keeps the hand and the tail aligned.
            matrix.postRotate((float) (calendar.get(Calendar.SECOND) * 6), centerX, centerY);
            handPath.transform(matrix);
            borderPath.transform(matrix);
            this.decorator.drawHandShadowed(canvas, handPaint, handPath, borderPath, this.settings.handColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
            if (this.settings.hasTail) {
                this.decorator.buildHandShape(handPath, borderPath, centerX, centerY, tailLength, handWidth, radius);
                matrix.reset();
                // The tail uses the same second plus 180 degrees, so it points straight through
                // the centre, opposite the hand.
                matrix.postRotate((float) (calendar.get(Calendar.SECOND) * 6 + 180), centerX, centerY);
                handPath.transform(matrix);
                borderPath.transform(matrix);
                this.decorator.drawHandShadowed(canvas, handPaint, handPath, borderPath, this.settings.handColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
            }

            float hubRadius = radius * 0.04f;
            // The hub replaces the hand shape in handPath, and its radius is 0.04 × radius.
            handPath.reset();
            handPath.addCircle(centerX, centerY, hubRadius, Path.Direction.CW);
            this.decorator.drawHandShadowed(canvas, handPaint, handPath, borderPath, this.settings.handColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
        } catch (Throwable t) {
            // Any throwable ends the drawing and is dropped after wrapping.
            ResultKt.createFailure(t);
        }
    }
}
