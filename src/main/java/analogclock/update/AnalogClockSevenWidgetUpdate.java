/*
 * Draws one frame of an analog clock into bitmaps kept in static fields of AnalogClockSevenWidget,
 * then pushes that frame to every placed instance of the widget. The class is a Kotlin coroutine
 * body: invoke builds a fresh copy through create and runs invokeSuspend, which draws first and
 * then updates each widget id. The face goes into backBitmap at most once per minute. Each call
 * clears frameBitmap, copies the face into it through drawCanvas and may add hands. Because the
 * bitmaps, canvas and cached minute are static, all widget ids share one image and each run reuses
 * the face from earlier runs.
 */
package analogclock.update;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RemoteViews;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigSevenActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockSevenWidget;

import app.ui.helpers.WidgetUtils;

import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import repository.CommonRepository;

public final class AnalogClockSevenWidgetUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    final AppWidgetManager appWidgetManager;
    final ComponentName componentName;
    final Context context;
    final AnalogClockSevenWidget widget;

    public AnalogClockSevenWidgetUpdate(
            AnalogClockSevenWidget analogClockSevenWidget, Context context, AppWidgetManager appWidgetManager,
            ComponentName componentName, Continuation completion) {
        super(2, completion);
        this.widget = analogClockSevenWidget;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.componentName = componentName;
    }

    /**
     * Makes a new instance bound to the given continuation. The value argument is ignored, because
     * every input comes from the captured fields.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AnalogClockSevenWidgetUpdate(
                this.widget, this.context, this.appWidgetManager, this.componentName, completion);
    }

    /**
     * Casts the scope and continuation and runs the body at once with Unit as the resumed result.
     * The body has no suspension point, so the caller gets Unit unless throwOnFailure rethrows.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AnalogClockSevenWidgetUpdate) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Canvas canvas;
        Context context = this.context;
        // Rethrows if the coroutine was resumed with a failure. This sits outside the try below,
        // so that error is not absorbed.
        ResultKt.throwOnFailure(result);
        Calendar calendar = Calendar.getInstance();
        try {
            // The bitmaps are squares with this side. Their size is fixed when they are first
            // made, because later runs skip the block below once backBitmap exists.
            int smallerScreenSide = WidgetUtils.getSmallerScreenSide(context);
            if (AnalogClockSevenWidget.backBitmap == null) {
                Bitmap.Config argb8888 = Bitmap.Config.ARGB_8888;
                AnalogClockSevenWidget.backBitmap = Bitmap.createBitmap(smallerScreenSide, smallerScreenSide, argb8888);
                AnalogClockSevenWidget.frameBitmap = Bitmap.createBitmap(smallerScreenSide, smallerScreenSide, argb8888);
                Bitmap frameBitmap = AnalogClockSevenWidget.frameBitmap;
                Intrinsics.checkNotNull(frameBitmap);
                // drawCanvas writes into frameBitmap, so whatever is drawn through it ends up in
                // the image sent to the widgets.
                AnalogClockSevenWidget.drawCanvas = new Canvas(frameBitmap);
            }
            // The clock face is only redrawn when the minute changes.
            if (calendar.get(Calendar.MINUTE) != AnalogClockSevenWidget.cachedMinute) {
                // The minute (0 to 59) is stored before drawing, so a failed
                // face draw waits for the next minute.
                AnalogClockSevenWidget.cachedMinute = calendar.get(Calendar.MINUTE);
                CommonRepository commonRepository = this.widget.commonRepository;
                // An unset repository throws here and the outer catch absorbs it. The widgets are
                // still updated, showing whatever frameBitmap already holds.
                if (commonRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
                    throw null;
                }
                // The face is drawn into backBitmap, not the frame, so it survives the per-call
                // erase below and is reused until the minute changes.
                commonRepository.tickMarkRenderer.drawFace(context, AnalogClockSevenWidget.backBitmap, smallerScreenSide);
            }
            Bitmap frameBitmap = AnalogClockSevenWidget.frameBitmap;
            if (frameBitmap != null) {
                // Sets every pixel to fully transparent (0), so hands from the previous call do
                // not stay in the frame.
                frameBitmap.eraseColor(0);
            }
            Bitmap backBitmap = AnalogClockSevenWidget.backBitmap;
            if (backBitmap != null) {
                Canvas drawCanvas = AnalogClockSevenWidget.drawCanvas;
                // Centers the copy on the middle of the face; for a side of 1080 both values are
                // 540.0f.
                float centerX = ((float) backBitmap.getWidth()) / 2.0f;
                float centerY = ((float) backBitmap.getHeight()) / 2.0f;
                CommonRepository commonRepository2 = this.widget.commonRepository;
                if (commonRepository2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
                    throw null;
                }
                commonRepository2.faceDrawer.drawBitmapCentered(drawCanvas, backBitmap, centerX, centerY);
            }
            CommonRepository commonRepository3 = this.widget.commonRepository;
            if (commonRepository3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
                throw null;
            }
            // Hands are drawn only when the showSeconds setting is on. Otherwise the frame carries
            // just the copied face.
            if (commonRepository3.settings.showSeconds && (canvas = AnalogClockSevenWidget.drawCanvas) != null) {
                CommonRepository commonRepository4 = this.widget.commonRepository;
                if (commonRepository4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
                    throw null;
                }
                commonRepository4.tickMarkRenderer.drawHands(canvas, smallerScreenSide, ((float) canvas.getWidth()) / 2.0f,
                                      ((float) canvas.getHeight()) / 2.0f);
            }
        } catch (Throwable e) {
            // createFailure wraps the error in a value that is then dropped. A drawing error
            // therefore ends the drawing steps but not the widget update loop below.
            ResultKt.createFailure(e);
        }
        // Every widget id of this component gets the same frame. With no placed ids the loop does
        // nothing, and the drawing stays only in the static bitmaps.
        for (int i : this.appWidgetManager.getAppWidgetIds(this.componentName)) {
            try {
                Intent intent = new Intent(context, WidgetConfigSevenActivity.class);
                intent.setAction("widget_setting_action");
                intent.putExtra("appWidgetId", i);
                // The widget id is used as the request code. Extras are not part of PendingIntent
                // matching, so a shared code would let all widgets map to one PendingIntent and
                // one appWidgetId.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, i, intent, WidgetUtils.getPendingIntentFlags());
                String packageName = context.getPackageName();
                RemoteViews remoteViews = new RemoteViews(packageName, R.layout.analog_clock_seven_layout);
                remoteViews.setImageViewBitmap(R.id.analogClockCanvas, AnalogClockSevenWidget.frameBitmap);
                remoteViews.setOnClickPendingIntent(R.id.analogClockCanvas, pendingIntent);
                this.appWidgetManager.updateAppWidget(i, remoteViews);
            } catch (Throwable e2) {
                // A failure for one id is wrapped and dropped, so the remaining ids are still
                // updated.
                ResultKt.createFailure(e2);
            }
        }
        return Unit.INSTANCE;
    }
}
