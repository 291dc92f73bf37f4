/*
 * Builds the AnalogClockFourWidget clock frame and pushes it to the provider's placed widgets. The
 * static backBitmap holds the square dial, which is redrawn only when the minute differs from the
 * static cachedMinute. Each run then clears the static frameBitmap, copies backBitmap onto it
 * through the shared drawCanvas, and adds the hands when showSeconds is set. The result is set on
 * a RemoteViews per widget id, and tapping opens WidgetConfigFourActivity for that id.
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
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigFourActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockFourWidget;

import repository.CommonRepository;
import app.ui.helpers.WidgetUtils;

import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FourClockRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Gives access to commonRepository for squareDialPainter, faceDrawer and settings.
     */
    public final AnalogClockFourWidget widget;
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    /**
     * Identifies the provider whose placed widget ids are updated.
     */
    public final ComponentName componentName;

    public FourClockRefreshTask(AnalogClockFourWidget widget, Context context, AppWidgetManager manager, ComponentName componentName, Continuation continuation) {
        // The 2 is the lambda's arity, matching the scope and continuation arguments of Function2.
        super(2, continuation);
        this.widget = widget;
        this.context = context;
        this.appWidgetManager = manager;
        this.componentName = componentName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // New instance with the same four captured values, bound to completion; value is not used.
        return new FourClockRefreshTask(this.widget, this.context, this.appWidgetManager, this.componentName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs invokeSuspend on the new copy with Unit, which is not a failure, so throwOnFailure
        // passes.
        return ((FourClockRefreshTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Canvas canvas;
        CommonRepository commonRepository;
        Context context = this.context;
        // Stops here if resumed with a failure, before any bitmap is touched.
        ResultKt.throwOnFailure(result);
        try {
            // Square side used for the bitmaps on the first run and passed to the painters on
            // every run.
            int size = WidgetUtils.getSmallerScreenSide(context);
            // The bitmaps and canvas are made together, and only while backBitmap is null, so
            // their size stays that of the first run. For example, 1080 gives 1080x1080.
            if (AnalogClockFourWidget.backBitmap == null) {
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                // ARGB_8888 keeps an alpha channel, which the transparent clear of frameBitmap
                // relies on; a 1080 side costs 4,665,600 bytes per bitmap.
                AnalogClockFourWidget.backBitmap = Bitmap.createBitmap(size, size, config);
                AnalogClockFourWidget.frameBitmap = Bitmap.createBitmap(size, size, config);
                // The canvas is bound to frameBitmap, never to backBitmap, so compositing never
                // alters the cached dial.
                AnalogClockFourWidget.drawCanvas = new Canvas(AnalogClockFourWidget.frameBitmap);
            }
            Calendar calendarInstance = Calendar.getInstance();
            // The clock face is redrawn only when the minute changes
            if (calendarInstance.get(Calendar.MINUTE) != AnalogClockFourWidget.cachedMinute) {
                // Saved ahead of drawDial, so a failed face draw is not retried within the same
                // minute.
                AnalogClockFourWidget.cachedMinute = calendarInstance.get(Calendar.MINUTE);
                commonRepository = this.widget.commonRepository;
                // Paints the square dial into backBitmap for reuse until the minute value changes.
                commonRepository.squareDialPainter.drawDial(context, AnalogClockFourWidget.backBitmap, size);
            }
            Bitmap frameBitmap = AnalogClockFourWidget.frameBitmap;
            if (frameBitmap != null) {
                // Resetting every pixel to transparent ensures that hands from the last frame do
                // not remain.
                frameBitmap.eraseColor(0);
            }
            Bitmap backBitmap = AnalogClockFourWidget.backBitmap;
            if (backBitmap != null) {
                commonRepository = this.widget.commonRepository;
                // Centre is half of backBitmap's width and height, e.g. (540.0, 540.0) for
                // 1080x1080.
                commonRepository.faceDrawer.drawBitmapCentered(AnalogClockFourWidget.drawCanvas, AnalogClockFourWidget.backBitmap, backBitmap.getWidth() / 2.0f, backBitmap.getHeight() / 2.0f);
            }
            commonRepository = this.widget.commonRepository;
            // If false, frameBitmap ends up as a plain copy of the cached dial.
            if (commonRepository.settings.showSeconds) {
                canvas = AnalogClockFourWidget.drawCanvas;
                if (canvas != null) {
                    // Drawn only on the composite, so backBitmap can be reused unchanged on the
                    // next run.
                    commonRepository.squareDialPainter.drawHands(canvas, size, canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f);
                }
            }
        } catch (Throwable e) {
            // Any drawing failure is swallowed here, so widgets still get updated with the current
            // frameBitmap.
            ResultKt.createFailure(e);
        }
        // The ids come from the manager on each run; none placed means no updates.
        for (int i : this.appWidgetManager.getAppWidgetIds(this.componentName)) {
            try {
                Intent intent = new Intent(context, WidgetConfigFourActivity.class);
                intent.setAction("widget_setting_action");
                // "appWidgetId" is the value of AppWidgetManager.EXTRA_APPWIDGET_ID.
                intent.putExtra("appWidgetId", i);
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_timer);
                // The same frameBitmap goes to every instance, so all show the same clock.
                remoteViews.setImageViewBitmap(R.id.image_timer_widget, AnalogClockFourWidget.frameBitmap);
                // The widget id as request code gives each widget its own PendingIntent.
                remoteViews.setOnClickPendingIntent(R.id.image_timer_widget, PendingIntent.getActivity(context, i, intent, WidgetUtils.getPendingIntentFlags()));
                // Replaces the widget's view wholesale with this RemoteViews.
                this.appWidgetManager.updateAppWidget(i, remoteViews);
            } catch (Throwable e2) {
                // Per-id catch, so the loop continues to the next widget after a failure.
                ResultKt.createFailure(e2);
            }
        }
        return Unit.INSTANCE;
    }
}
