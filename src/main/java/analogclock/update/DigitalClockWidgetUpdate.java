/*
 * Draws the digital clock widget image and pushes it to every placed instance of the widget. Each
 * pass is wrapped in a Kotlin suspend-lambda shape: invoke builds a fresh copy through create and
 * runs invokeSuspend, which draws and then sends the result out. The bitmaps, canvas and cached
 * minute live in static fields of DigitalClockWidget and are shared by all runs. The first run
 * allocates them, and later runs reuse them.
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

import app.ui.helpers.WidgetUtils;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigDigitalActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.DigitalClockWidget;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Calendar;

public final class DigitalClockWidgetUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public final ComponentName componentName;

    public final AppWidgetManager appWidgetManager;

    /**
     * Provides commonRepository, whose date-time face and face drawer do all the painting for this
     * widget.
     */
    public final DigitalClockWidget widget;

    public DigitalClockWidgetUpdate(DigitalClockWidget widget, Context context,
                             AppWidgetManager appWidgetManager, ComponentName componentName,
                             Continuation continuation) {
        // Arity 2 matches the two arguments taken by invoke. The continuation is handed to the
        // superclass as this lambda's completion.
        super(2, continuation);
        this.widget = widget;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.componentName = componentName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DigitalClockWidgetUpdate(widget, context, appWidgetManager, componentName,
                completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((DigitalClockWidgetUpdate) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in carries a failure, before any drawing happens.
        ResultKt.throwOnFailure(result);
        try {
            // The same value is used as both width and height, so both bitmaps are square.
            int widgetSize = WidgetUtils.getSmallerScreenSide(context);
            // Allocation depends only on backBitmap being null. Later runs keep the first size
            // even if the side computed above changes.
            if (DigitalClockWidget.backBitmap == null) {
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                DigitalClockWidget.backBitmap = Bitmap.createBitmap(widgetSize, widgetSize, config);
                DigitalClockWidget.frameBitmap = Bitmap.createBitmap(widgetSize, widgetSize, config);
                // The canvas wraps frameBitmap, so everything drawn through drawCanvas lands in
                // the frame that is sent to the widgets.
                DigitalClockWidget.drawCanvas = new Canvas(DigitalClockWidget.frameBitmap);
            }
            // The clock face is redrawn only when the minute has changed
            Calendar calendar = Calendar.getInstance();
            // Here the erase and the copy onto the frame sit inside
            // this check too, so until the minute changes the same frame is pushed again.
            if (calendar.get(Calendar.MINUTE) != DigitalClockWidget.cachedMinute) {
                // Only the minute field is compared. A run at 10:05 followed by the next run at
                // 11:05 sees 5 both times and redraws nothing. The minute is stored before
                // drawing, so if drawing throws, no retry happens until the minute differs.
                DigitalClockWidget.cachedMinute = calendar.get(Calendar.MINUTE);
                widget.commonRepository.dateTimeFace.drawDateText(context, DigitalClockWidget.backBitmap, widgetSize);
                Bitmap frameBitmap = DigitalClockWidget.frameBitmap;
                if (frameBitmap != null) {
                    // Filling with 0 makes every pixel fully transparent, so nothing from the old
                    // frame shows where the new face is transparent.
                    frameBitmap.eraseColor(0);
                }
                Bitmap backBitmap = DigitalClockWidget.backBitmap;
                if (backBitmap != null) {
                    // Centre of the face; a 300-pixel backBitmap gives 150, 150.
                    float centerX = backBitmap.getWidth() / 2.0f;
                    float centerY = backBitmap.getHeight() / 2.0f;
                    widget.commonRepository.faceDrawer.drawBitmapCentered(DigitalClockWidget.drawCanvas, DigitalClockWidget.backBitmap, centerX, centerY);
                }
            }
        } catch (Throwable e) {
            // A drawing failure is caught here, so the push loop below still runs and sends the
            // frame bitmap as it currently stands.
            ResultKt.createFailure(e);
        }

        final Context localContext = context;
        // Ids of every placed widget of this provider. With none, the loop body never runs.
        final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        int index = 0;
        int length = appWidgetIds.length;
        int widgetId;
        while (index < length) {
          try {
                widgetId = appWidgetIds[index];
                // The index moves on before any call that can throw, so a failing widget is
                // skipped rather than retried without end.
                index += 1;
                final Intent configIntent = new Intent(localContext, WidgetConfigDigitalActivity.class);
                configIntent.setAction("widget_setting_action");
                configIntent.putExtra("appWidgetId", widgetId);
                // Intents that differ only in extras match as the same PendingIntent. Using the
                // widget id as the request code keeps a separate one for each widget, each
                // carrying its own id.
                final PendingIntent configPendingIntent = PendingIntent.getActivity(localContext, widgetId, configIntent, WidgetUtils.getPendingIntentFlags());
                String packageName = localContext.getPackageName();
                RemoteViews remoteViews = new RemoteViews(packageName, R.layout.layout_widget);
                Bitmap frameBitmap = DigitalClockWidget.frameBitmap;
                remoteViews.setImageViewBitmap(R.id.iv_widget, frameBitmap);
                remoteViews.setOnClickPendingIntent(R.id.iv_widget, configPendingIntent);
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
            } catch (Throwable e) {
                // A failure for one widget is caught so the remaining ids are still updated.
                ResultKt.createFailure(e);
            }
        }
        return Unit.INSTANCE;
    }

}
