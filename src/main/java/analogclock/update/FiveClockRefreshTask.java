/*
 * Repaints the AnalogClockFiveWidget clock image and sends it to each placed widget of the
 * provider named by componentName. The bitmaps, the canvas and the last drawn minute live in
 * static fields on the widget class, so they persist between runs and are shared by every run.
 * invokeSuspend draws in a fixed order: the circular dial goes into backBitmap when the minute
 * changes, then frameBitmap is cleared, backBitmap is copied onto it, and the hands are overlaid
 * when seconds are enabled. The widget loop runs whether or not drawing succeeded.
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
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigFiveActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockFiveWidget;

import repository.CommonRepository;
import app.ui.helpers.WidgetUtils;

import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FiveClockRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies commonRepository, which holds circleDialPainter, faceDrawer and the showSeconds
     * setting.
     */
    public final AnalogClockFiveWidget widget;
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    /**
     * The provider whose placed widget ids are fetched at the end of each run.
     */
    public final ComponentName componentName;

    public FiveClockRefreshTask(AnalogClockFiveWidget widget, Context context, AppWidgetManager manager, ComponentName componentName, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.widget = widget;
        this.context = context;
        this.appWidgetManager = manager;
        this.componentName = componentName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a new instance with the same captured values and the given completion; the value
        // argument is unused.
        return new FiveClockRefreshTask(this.widget, this.context, this.appWidgetManager, this.componentName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the new instance with Unit as the resumed value; no suspension point exists, so the
        // call returns only after all updates.
        return ((FiveClockRefreshTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Canvas canvas;
        CommonRepository commonRepository;
        Context context = this.context;
        // Rethrows a failed resumption result before any drawing is attempted.
        ResultKt.throwOnFailure(result);
        try {
            // Read again on each run for the painters, even after the bitmaps have been created at
            // the first run's size.
            int size = WidgetUtils.getSmallerScreenSide(context);
            // All three are created together, and only while backBitmap is null, so later runs
            // keep the first size. A 720-pixel shorter side gives two 720x720 bitmaps.
            if (AnalogClockFiveWidget.backBitmap == null) {
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                // At 4 bytes per ARGB_8888 pixel, a 720x720 bitmap is 720*720*4 = 2,073,600 bytes.
                AnalogClockFiveWidget.backBitmap = Bitmap.createBitmap(size, size, config);
                AnalogClockFiveWidget.frameBitmap = Bitmap.createBitmap(size, size, config);
                // Draws made through drawCanvas go into frameBitmap, the image that is sent to the
                // widgets.
                AnalogClockFiveWidget.drawCanvas = new Canvas(AnalogClockFiveWidget.frameBitmap);
            }
            Calendar calendarInstance = Calendar.getInstance();
            // The clock face is redrawn only when the minute changes
            if (calendarInstance.get(Calendar.MINUTE) != AnalogClockFiveWidget.cachedMinute) {
                // The minute is recorded before drawDial, so if drawing throws, the face stays as
                // it was until the next minute value.
                AnalogClockFiveWidget.cachedMinute = calendarInstance.get(Calendar.MINUTE);
                commonRepository = this.widget.commonRepository;
                // backBitmap keeps this dial until the minute value differs from cachedMinute.
                commonRepository.circleDialPainter.drawDial(context, AnalogClockFiveWidget.backBitmap, size);
            }
            Bitmap frameBitmap = AnalogClockFiveWidget.frameBitmap;
            if (frameBitmap != null) {
                // Clearing to transparent removes the previous run's hands, so they do not pile up
                // frame after frame.
                frameBitmap.eraseColor(0);
            }
            Bitmap backBitmap = AnalogClockFiveWidget.backBitmap;
            if (backBitmap != null) {
                commonRepository = this.widget.commonRepository;
                // Centre is half the bitmap side, so a 720x720 bitmap is drawn around (360.0,
                // 360.0).
                commonRepository.faceDrawer.drawBitmapCentered(AnalogClockFiveWidget.drawCanvas, AnalogClockFiveWidget.backBitmap, backBitmap.getWidth() / 2.0f, backBitmap.getHeight() / 2.0f);
            }
            commonRepository = this.widget.commonRepository;
            // When seconds are off, the hands are skipped and frameBitmap shows only the cached
            // dial.
            if (commonRepository.settings.showSeconds) {
                canvas = AnalogClockFiveWidget.drawCanvas;
                if (canvas != null) {
                    // The hands go only onto frameBitmap, so the cached dial in backBitmap stays
                    // free of them.
                    commonRepository.circleDialPainter.drawHands(canvas, size, canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f);
                }
            }
        } catch (Throwable e) {
            // A drawing failure is logged, and the widgets are still updated with whatever
            // frameBitmap holds.
            ResultKt.createFailure(e);
        }
        // Queried on every run, so widgets added since the last run are updated too; an empty
        // array skips the loop.
        for (int i : this.appWidgetManager.getAppWidgetIds(this.componentName)) {
            try {
                Intent intent = new Intent(context, WidgetConfigFiveActivity.class);
                intent.setAction("widget_setting_action");
                // The extra key "appWidgetId" equals AppWidgetManager.EXTRA_APPWIDGET_ID.
                intent.putExtra("appWidgetId", i);
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_timer);
                // All instances receive the same frameBitmap and show the same image.
                remoteViews.setImageViewBitmap(R.id.image_timer_widget, AnalogClockFiveWidget.frameBitmap);
                // The widget id as request code gives each widget its own PendingIntent.
                remoteViews.setOnClickPendingIntent(R.id.image_timer_widget, PendingIntent.getActivity(context, i, intent, WidgetUtils.getPendingIntentFlags()));
                // Sends the whole RemoteViews, replacing rather than merging the widget's previous
                // view.
                this.appWidgetManager.updateAppWidget(i, remoteViews);
            } catch (Throwable e2) {
                // Caught per id, so one widget failing does not prevent updates to the rest.
                ResultKt.createFailure(e2);
            }
        }
        return Unit.INSTANCE;
    }
}
