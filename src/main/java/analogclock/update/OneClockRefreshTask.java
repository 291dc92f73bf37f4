/*
 * Draws the numeral dial clock for AnalogClockOneWidget and updates only the widget ids passed in
 * at construction, not every placed widget of the provider. backBitmap is repainted with the dial
 * only when the minute differs from cachedMinute. On every run, frameBitmap is cleared, the cached
 * dial is copied onto it through drawCanvas, and the second hand is drawn on top when showSeconds
 * is set. The widget loop then runs even if drawing failed, giving each listed id a RemoteViews
 * with frameBitmap and a tap that opens WidgetConfigOneActivity.
 */
package analogclock.update;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RemoteViews;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigOneActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockOneWidget;

import repository.CommonRepository;
import app.ui.helpers.WidgetUtils;

import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that repaints the AnalogClockOneWidget instances listed in appWidgetIds. Its
 * bitmaps and canvas are static fields on the widget class and persist between runs.
 */
public final class OneClockRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies commonRepository, which holds numeralDial, faceDrawer and settings.
     */
    public final AnalogClockOneWidget widget;
    public final Context context;
    /**
     * The exact ids to update; unlike a provider lookup, widgets missing from this array are not
     * refreshed by this run.
     */
    public final int[] appWidgetIds;
    public final AppWidgetManager appWidgetManager;

    public OneClockRefreshTask(AnalogClockOneWidget widget, Context context, int[] appWidgetIds, AppWidgetManager manager, Continuation continuation) {
        // Arity 2 matches Function2's scope and continuation arguments.
        super(2, continuation);
        this.widget = widget;
        this.context = context;
        this.appWidgetIds = appWidgetIds;
        this.appWidgetManager = manager;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies widget, context, ids and manager into a new instance bound to completion; value
        // is ignored.
        return new OneClockRefreshTask(this.widget, this.context, this.appWidgetIds, this.appWidgetManager, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the new copy with Unit, which is not a failure, so throwOnFailure passes.
        return ((OneClockRefreshTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Canvas canvas;
        CommonRepository commonRepository;
        Context context = this.context;
        // Rethrows a failed resumption result before any drawing.
        ResultKt.throwOnFailure(result);
        try {
            // Passed to the painters on every run, while the bitmaps keep the size from the first
            // run.
            int size = WidgetUtils.getSmallerScreenSide(context);
            // Created together, and only while backBitmap is null, so later runs keep the first
            // size. With a 720-pixel shorter side, both bitmaps are 720x720.
            if (AnalogClockOneWidget.backBitmap == null) {
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                // ARGB_8888 costs 4 bytes per pixel, so 720x720 needs 2,073,600 bytes per bitmap.
                AnalogClockOneWidget.backBitmap = Bitmap.createBitmap(size, size, config);
                AnalogClockOneWidget.frameBitmap = Bitmap.createBitmap(size, size, config);
                // The canvas targets frameBitmap, so compositing never writes into the cached
                // dial.
                AnalogClockOneWidget.drawCanvas = new Canvas(AnalogClockOneWidget.frameBitmap);
            }
            Calendar calendarInstance = Calendar.getInstance();
            // The clock face is redrawn only when the minute changes
            if (calendarInstance.get(Calendar.MINUTE) != AnalogClockOneWidget.cachedMinute) {
                // Stored before drawing, so if drawNumeralDial throws, the face stays stale until the
                // next minute value.
                AnalogClockOneWidget.cachedMinute = calendarInstance.get(Calendar.MINUTE);
                commonRepository = this.widget.commonRepository;
                // Paints the numeral dial into backBitmap, kept until the minute value changes.
                commonRepository.numeralDial.drawNumeralDial(context, AnalogClockOneWidget.backBitmap, size);
            }
            Bitmap frameBitmap = AnalogClockOneWidget.frameBitmap;
            if (frameBitmap != null) {
                // Transparent fill removes the previous second hand before recompositing.
                frameBitmap.eraseColor(0);
            }
            Bitmap backBitmap = AnalogClockOneWidget.backBitmap;
            if (backBitmap != null) {
                commonRepository = this.widget.commonRepository;
                // Centre at half the bitmap side, e.g. (360.0, 360.0) for 720x720.
                commonRepository.faceDrawer.drawBitmapCentered(AnalogClockOneWidget.drawCanvas, AnalogClockOneWidget.backBitmap, backBitmap.getWidth() / 2.0f, backBitmap.getHeight() / 2.0f);
            }
            commonRepository = this.widget.commonRepository;
            // With seconds off, frameBitmap shows only the cached dial.
            if (commonRepository.settings.showSeconds) {
                canvas = AnalogClockOneWidget.drawCanvas;
                if (canvas != null) {
                    // Drawn over the copied dial on frameBitmap only, so backBitmap stays free of
                    // the hand.
                    commonRepository.numeralDial.drawSecondHand(canvas, size, canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f);
                }
            }
        } catch (Throwable e) {
            // Any drawing failure is caught here so that the listed widgets are still updated.
            ResultKt.createFailure(e);
        }
        int[] appWidgetIds = this.appWidgetIds;
        AppWidgetManager appWidgetManager = this.appWidgetManager;
        // An empty array means no widgets are updated.
        int length = appWidgetIds.length;
        int i = 0;
        while (i < length) {
            int appWidgetId = appWidgetIds[i];
            // The index advances before the try, so a failing widget cannot stall the loop.
            i++;
            try {
                Intent intent = new Intent(context, WidgetConfigOneActivity.class);
                intent.setAction("widget_setting_action");
                // "appWidgetId" is the string value of AppWidgetManager.EXTRA_APPWIDGET_ID.
                intent.putExtra("appWidgetId", appWidgetId);
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_timer);
                // All listed widgets receive the same frameBitmap.
                remoteViews.setImageViewBitmap(R.id.image_timer_widget, AnalogClockOneWidget.frameBitmap);
                // The widget id as request code gives each widget its own PendingIntent.
                remoteViews.setOnClickPendingIntent(R.id.image_timer_widget, PendingIntent.getActivity(context, appWidgetId, intent, WidgetUtils.getPendingIntentFlags()));
                // Replaces this widget's entire view with the new RemoteViews.
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            } catch (Throwable e2) {
                // Caught per id, so later ids in the array are still processed.
                ResultKt.createFailure(e2);
            }
        }
        return Unit.INSTANCE;
    }
}
