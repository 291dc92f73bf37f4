/*
 * Renders an analog clock into bitmaps kept in static fields of AnalogClockEightWidget, then
 * pushes the image to every placed widget of the given provider. invoke builds a fresh copy
 * through create and runs invokeSuspend once; that method has no suspension points, so it finishes
 * in that single call. Drawing follows a fixed order: the dial is painted into backBitmap at most
 * once per minute, frameBitmap is cleared, backBitmap is copied onto it through drawCanvas, and
 * the second hand is added on top when enabled. Each widget id then gets a RemoteViews that shows
 * frameBitmap and opens the configuration screen for that id when tapped.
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
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigEightActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockEightWidget;

import repository.CommonRepository;
import app.ui.helpers.WidgetUtils;

import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EightClockRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Source of commonRepository, which supplies the dial painter, the face drawer and the
     * showSeconds setting.
     */
    public final AnalogClockEightWidget widget;
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    public final ComponentName componentName;

    public EightClockRefreshTask(AnalogClockEightWidget widget, Context context, AppWidgetManager manager, ComponentName componentName, Continuation continuation) {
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
        // Copies the captured widget, context, manager and component into a new instance bound to
        // completion; the value argument is ignored.
        return new EightClockRefreshTask(this.widget, this.context, this.appWidgetManager, this.componentName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Passes Unit as the resumed value, so throwOnFailure in invokeSuspend does not throw on
        // this path.
        return ((EightClockRefreshTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Canvas canvas;
        CommonRepository commonRepository;
        Context context = this.context;
        // Rethrows if the coroutine was resumed with a failure, before any drawing starts.
        ResultKt.throwOnFailure(result);
        try {
            // Recomputed on every run and handed to the painters, while the bitmaps keep the size
            // they were first created with.
            int size = WidgetUtils.getSmallerScreenSide(context);
            // The three objects are built together, and only while backBitmap is null, so they
            // keep the first run's size. For example, a 1080x2340 screen gives two 1080x1080
            // bitmaps.
            if (AnalogClockEightWidget.backBitmap == null) {
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                // ARGB_8888 uses 4 bytes per pixel, so each 1080x1080 bitmap takes 1080*1080*4 =
                // 4,665,600 bytes.
                AnalogClockEightWidget.backBitmap = Bitmap.createBitmap(size, size, config);
                AnalogClockEightWidget.frameBitmap = Bitmap.createBitmap(size, size, config);
                // drawCanvas writes into frameBitmap, so every draw made through it lands in the
                // image sent to the widgets.
                AnalogClockEightWidget.drawCanvas = new Canvas(AnalogClockEightWidget.frameBitmap);
            }
            Calendar calendarInstance = Calendar.getInstance();
            // The clock face is redrawn only when the minute changes
            if (calendarInstance.get(Calendar.MINUTE) != AnalogClockEightWidget.cachedMinute) {
                // The minute is stored before drawLogoDial runs, so a face that fails to draw is not
                // retried until the minute changes.
                AnalogClockEightWidget.cachedMinute = calendarInstance.get(Calendar.MINUTE);
                commonRepository = this.widget.commonRepository;
                // Paints into backBitmap, which stays cached and is reused by every run within the
                // same minute.
                commonRepository.logoDialPainter.drawLogoDial(context, AnalogClockEightWidget.backBitmap, size);
            }
            Bitmap frameBitmap = AnalogClockEightWidget.frameBitmap;
            if (frameBitmap != null) {
                // Colour 0 is fully transparent, so the previous frame, including its old second
                // hand, is wiped before compositing.
                frameBitmap.eraseColor(0);
            }
            Bitmap backBitmap = AnalogClockEightWidget.backBitmap;
            if (backBitmap != null) {
                commonRepository = this.widget.commonRepository;
                // The centre is half of backBitmap's size, for example (540.0, 540.0) for
                // 1080x1080; float division keeps the half pixel for odd sizes, so 1081 gives
                // 540.5.
                commonRepository.faceDrawer.drawBitmapCentered(AnalogClockEightWidget.drawCanvas, AnalogClockEightWidget.backBitmap, backBitmap.getWidth() / 2.0f, backBitmap.getHeight() / 2.0f);
            }
            commonRepository = this.widget.commonRepository;
            // With showSeconds off, frameBitmap holds only the cached dial.
            if (commonRepository.settings.showSeconds) {
                canvas = AnalogClockEightWidget.drawCanvas;
                if (canvas != null) {
                    // The hand goes only onto frameBitmap, which leaves backBitmap free of it
                    // for reuse.
                    commonRepository.logoDialPainter.drawSecondHand(canvas, size, canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f);
                }
            }
        } catch (Throwable e) {
            // Catches any Throwable from sizing or drawing, so the widget loop below still runs
            // with whatever frameBitmap holds.
            ResultKt.createFailure(e);
        }
        // The ids are looked up for componentName on every run, so newly placed widgets are
        // included; if no widgets are placed, the loop does nothing.
        for (int i : this.appWidgetManager.getAppWidgetIds(this.componentName)) {
            try {
                Intent intent = new Intent(context, WidgetConfigEightActivity.class);
                intent.setAction("widget_setting_action");
                // "appWidgetId" is the string value of AppWidgetManager.EXTRA_APPWIDGET_ID.
                intent.putExtra("appWidgetId", i);
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_timer);
                // Every placed widget gets the same frameBitmap, so all instances show an
                // identical clock.
                remoteViews.setImageViewBitmap(R.id.image_timer_widget, AnalogClockEightWidget.frameBitmap);
                // The widget id as request code gives each widget its own PendingIntent.
                remoteViews.setOnClickPendingIntent(R.id.image_timer_widget, PendingIntent.getActivity(context, i, intent, WidgetUtils.getPendingIntentFlags()));
                // Replaces the widget's whole view with this RemoteViews rather than merging it
                // into the previous one.
                this.appWidgetManager.updateAppWidget(i, remoteViews);
            } catch (Throwable e2) {
                // The try is per id, so a failure for one widget does not stop updates to the
                // others.
                ResultKt.createFailure(e2);
            }
        }
        return Unit.INSTANCE;
    }
}
