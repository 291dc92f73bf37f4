/*
 * Produces the AnalogClockNineWidget clock image from static bitmaps on the widget class and sends
 * it to each placed widget of componentName's provider. backBitmap caches the marker dial and is
 * repainted only when the minute differs from cachedMinute. frameBitmap is cleared and rebuilt
 * from backBitmap on every run, with the second hand drawn over it when seconds are shown. The
 * update loop runs after drawing even if drawing threw, and it always sends frameBitmap.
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
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigNineActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockNineWidget;

import repository.CommonRepository;
import app.ui.helpers.WidgetUtils;

import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NineClockRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds commonRepository, which provides markerDial, faceDrawer and settings.
     */
    public final AnalogClockNineWidget widget;
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    /**
     * Provider used to look up which widget ids to update.
     */
    public final ComponentName componentName;

    public NineClockRefreshTask(AnalogClockNineWidget widget, Context context, AppWidgetManager manager, ComponentName componentName, Continuation continuation) {
        // Arity 2 corresponds to Function2's two arguments: the scope and the continuation.
        super(2, continuation);
        this.widget = widget;
        this.context = context;
        this.appWidgetManager = manager;
        this.componentName = componentName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Makes a fresh copy of this task carrying the same captured values plus the new
        // completion; value is ignored.
        return new NineClockRefreshTask(this.widget, this.context, this.appWidgetManager, this.componentName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the copy with Unit as the resumed value; the body has no suspension point, so it
        // runs to the end in this call.
        return ((NineClockRefreshTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Canvas canvas;
        CommonRepository commonRepository;
        Context context = this.context;
        // A failure passed as the resumed result is rethrown before drawing.
        ResultKt.throwOnFailure(result);
        try {
            // Recomputed each run for the painters; the bitmaps themselves keep their first-run
            // size.
            int size = WidgetUtils.getSmallerScreenSide(context);
            // Created as a set, and only while backBitmap is null, so they keep the first run's
            // size. A 1440-pixel shorter side gives 1440x1440 bitmaps.
            if (AnalogClockNineWidget.backBitmap == null) {
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                // Each 1440x1440 ARGB_8888 bitmap needs 1440*1440*4 = 8,294,400 bytes, and two are
                // kept.
                AnalogClockNineWidget.backBitmap = Bitmap.createBitmap(size, size, config);
                AnalogClockNineWidget.frameBitmap = Bitmap.createBitmap(size, size, config);
                // All compositing goes through this canvas into frameBitmap.
                AnalogClockNineWidget.drawCanvas = new Canvas(AnalogClockNineWidget.frameBitmap);
            }
            Calendar calendarInstance = Calendar.getInstance();
            // The clock face is redrawn only when the minute changes
            if (calendarInstance.get(Calendar.MINUTE) != AnalogClockNineWidget.cachedMinute) {
                // The minute is stored before drawing, so a drawMarkerDial failure is not retried until
                // the minute changes.
                AnalogClockNineWidget.cachedMinute = calendarInstance.get(Calendar.MINUTE);
                commonRepository = this.widget.commonRepository;
                // Fills backBitmap with the marker dial, reused for the rest of the minute.
                commonRepository.markerDial.drawMarkerDial(context, AnalogClockNineWidget.backBitmap, size);
            }
            Bitmap frameBitmap = AnalogClockNineWidget.frameBitmap;
            if (frameBitmap != null) {
                // A transparent clear drops the previous second hand before the new one is drawn.
                frameBitmap.eraseColor(0);
            }
            Bitmap backBitmap = AnalogClockNineWidget.backBitmap;
            if (backBitmap != null) {
                commonRepository = this.widget.commonRepository;
                // Centre is half the bitmap side, so an odd side such as 1441 gives 720.5 because
                // the division is in float.
                commonRepository.faceDrawer.drawBitmapCentered(AnalogClockNineWidget.drawCanvas, AnalogClockNineWidget.backBitmap, backBitmap.getWidth() / 2.0f, backBitmap.getHeight() / 2.0f);
            }
            commonRepository = this.widget.commonRepository;
            // Without seconds, the output is the cached dial alone.
            if (commonRepository.settings.showSeconds) {
                canvas = AnalogClockNineWidget.drawCanvas;
                if (canvas != null) {
                    // The hand goes only onto frameBitmap, which keeps the cached face free of
                    // it.
                    commonRepository.markerDial.drawSecondHand(canvas, size, canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f);
                }
            }
        } catch (Throwable e) {
            // After a drawing failure, the widgets are still updated with the current
            // frameBitmap.
            ResultKt.createFailure(e);
        }
        // Looked up anew each run; if the provider has no placed widgets, nothing is sent.
        for (int i : this.appWidgetManager.getAppWidgetIds(this.componentName)) {
            try {
                Intent intent = new Intent(context, WidgetConfigNineActivity.class);
                intent.setAction("widget_setting_action");
                // Key "appWidgetId" is the string value of AppWidgetManager.EXTRA_APPWIDGET_ID.
                intent.putExtra("appWidgetId", i);
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_timer);
                // Every instance gets the same frameBitmap.
                remoteViews.setImageViewBitmap(R.id.image_timer_widget, AnalogClockNineWidget.frameBitmap);
                // The widget id as request code gives each widget its own PendingIntent.
                remoteViews.setOnClickPendingIntent(R.id.image_timer_widget, PendingIntent.getActivity(context, i, intent, WidgetUtils.getPendingIntentFlags()));
                // Replaces the whole view of widget i with this RemoteViews.
                this.appWidgetManager.updateAppWidget(i, remoteViews);
            } catch (Throwable e2) {
                // Caught per widget, so the remaining ids are still updated.
                ResultKt.createFailure(e2);
            }
        }
        return Unit.INSTANCE;
    }
}
