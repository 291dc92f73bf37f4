/*
 * Draws the minimal clock widget image and pushes it to every placed instance of the widget.
 * invoke makes a fresh copy through create and runs invokeSuspend at once. invokeSuspend fills
 * static bitmaps and a canvas held on MinimalClockWidget, which are shared across runs. The face
 * bitmap is rebuilt once per new minute, but the frame is recomposed on every call. That lets the
 * optional overlay change between minutes, and the frame is then sent to each widget id.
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
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigMinimalActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.MinimalClockWidget;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Calendar;

public final class MinimalClockWidgetUpdate extends SuspendLambda implements Function2<Object, Object, Object> {


    public final Context context;

    public final ComponentName componentName;

    public final AppWidgetManager appWidgetManager;

    /**
     * Provides commonRepository, which holds the renderer, the face drawer and the settings flag
     * used below.
     */
    public final MinimalClockWidget widget;

    public MinimalClockWidgetUpdate(MinimalClockWidget widget, Context context,
                             AppWidgetManager appWidgetManager, ComponentName componentName,
                             Continuation continuation) {
        // Arity 2 matches the two arguments taken by invoke, and the continuation becomes this
        // lambda's completion.
        super(2, continuation);
        this.widget = widget;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.componentName = componentName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MinimalClockWidgetUpdate(widget, context, appWidgetManager, componentName,
                completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((MinimalClockWidgetUpdate) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final Context localContext = context;
        // Rethrows a failure carried by the incoming value before anything is drawn.
        ResultKt.throwOnFailure(result);
        final AppWidgetManager localAppWidgetManager = appWidgetManager;
        final ComponentName localComponentName = componentName;
        try {
            // Used for both sides of the bitmaps, so the face and the frame are squares of equal
            // size.
            int widgetSize = WidgetUtils.getSmallerScreenSide(localContext);
            // Allocates only while backBitmap is null, so every later run reuses the first size.
            if (MinimalClockWidget.backBitmap == null) {
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                MinimalClockWidget.backBitmap = Bitmap.createBitmap(widgetSize, widgetSize, config);
                MinimalClockWidget.frameBitmap = Bitmap.createBitmap(widgetSize, widgetSize, config);
                // Drawing through this canvas writes into frameBitmap, the bitmap that is handed
                // to the widgets.
                Canvas drawCanvas = new Canvas(MinimalClockWidget.frameBitmap);
                MinimalClockWidget.drawCanvas = drawCanvas;
            }

            // The clock face is rendered only when the minute has changed
            Calendar calendar = Calendar.getInstance();
            // Only rendering the face into backBitmap waits for a new
            // minute. The erase, the centred copy and the overlay below run on every call.
            if (calendar.get(Calendar.MINUTE) != MinimalClockWidget.cachedMinute) {
                // Stored before rendering, so a render that throws is not retried until the minute
                // value changes. Runs at 10:05 and 11:05 both read 5, so the second run does not
                // re-render.
                MinimalClockWidget.cachedMinute = calendar.get(Calendar.MINUTE);
                widget.commonRepository.dateTimeFaceRenderer.drawFace(localContext, MinimalClockWidget.backBitmap, widgetSize);
            }

            Bitmap frameBitmap = MinimalClockWidget.frameBitmap;
            if (frameBitmap != null) {
                // Clearing on every call removes the previous overlay. Without it, old arcs would
                // stay wherever the face copied on top is transparent.
                frameBitmap.eraseColor(0);
            }

            Bitmap backBitmap = MinimalClockWidget.backBitmap;
            if (backBitmap != null) {
                // Centre of the face; a 200-pixel frameBitmap gives 100, 100.
                float centerX = backBitmap.getWidth() / 2.0f;
                float centerY = backBitmap.getHeight() / 2.0f;
                // The order is erase, then face, then overlay. Drawing the face after the overlay
                // would paint over the arc.
                widget.commonRepository.faceDrawer.drawBitmapCentered(MinimalClockWidget.drawCanvas, MinimalClockWidget.backBitmap, centerX, centerY);
            }

            // The overlay is drawn on every call, so it can move between minute changes while the
            // face beneath stays cached.
            if (widget.commonRepository.settings.overlayEnabled) {
                Canvas canvas = MinimalClockWidget.drawCanvas;
                if (canvas != null) {
                    float centerX = canvas.getWidth() / 2.0f;
                    float centerY = canvas.getHeight() / 2.0f;
                    // The arc is centred on the canvas middle. A 200-pixel canvas gives 100, 100.
                    widget.commonRepository.dateTimeFaceRenderer.drawSecondsArc(canvas, widgetSize, centerX, centerY);
                }
            }
        } catch (Throwable e) {
            // Catching here lets the push loop still run, sending whatever frameBitmap holds at
            // this point.
            ResultKt.createFailure(e);
        }


        final Context context = localContext;
        final AppWidgetManager appWidgetManager = localAppWidgetManager;
        // One id per placed widget of this provider. An empty array skips the loop.
        final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(localComponentName);
        int appWidgetId;
        int index = 0;
        int length = appWidgetIds.length;
        while (index < length) {
            try {
                appWidgetId = appWidgetIds[index];
                // Advanced before any call that can throw, so one failing widget cannot stall the
                // loop.
                index = 1 + index;
                Intent intent = new Intent(context, WidgetConfigMinimalActivity.class);
                intent.setAction("widget_setting_action");
                intent.putExtra("appWidgetId", appWidgetId);
                // The widget id is the request code so each widget keeps its own PendingIntent and
                // its own id extra. Intents differing only in extras would otherwise match as the
                // same PendingIntent.
                final PendingIntent configPendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, WidgetUtils.getPendingIntentFlags());
                String packageName = context.getPackageName();
                RemoteViews remoteViews = new RemoteViews(packageName, R.layout.layout_widget);
                Bitmap frameBitmap = MinimalClockWidget.frameBitmap;
                // All widgets get the same shared frame. updateAppWidget then sends these views
                // for this one id.
                remoteViews.setImageViewBitmap(R.id.iv_widget, frameBitmap);
                remoteViews.setOnClickPendingIntent(R.id.iv_widget, configPendingIntent);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            } catch (Throwable e) {
                // Swallowed per widget so the remaining ids are still updated.
                ResultKt.createFailure(e);
            }
        }
        return Unit.INSTANCE;
    }


}
