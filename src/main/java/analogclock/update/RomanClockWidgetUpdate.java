/*
 * Draws the Roman-dial clock widget image and pushes it to every placed instance of the widget.
 * invoke creates a fresh copy through create and runs invokeSuspend straight through.
 * invokeSuspend repaints the dial into a static back bitmap only when the minute changes. On every
 * call it then clears the static frame, copies the dial onto it and, when the overlay setting is
 * on, adds a second hand. The frame and a per-widget settings tap target are then sent to each
 * widget id.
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
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigRomanActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.RomanClockWidget;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Calendar;

public final class RomanClockWidgetUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

   public final Context context;

   public final ComponentName componentName;

   public final AppWidgetManager appWidgetManager;

   /**
    * Provides commonRepository, which supplies the dial painter, the face drawer and the overlay
    * setting.
    */
   public final RomanClockWidget widget;

   
   public RomanClockWidgetUpdate(RomanClockWidget widget, Context context,
                                 AppWidgetManager appWidgetManager,
                                 ComponentName componentName, Continuation continuation) {
      // Arity 2 matches the two arguments taken by invoke. The continuation serves as this
      // lambda's completion.
      super(2, continuation);
       this.widget = widget;
      this.context = context;
      this.appWidgetManager = appWidgetManager;
      this.componentName = componentName;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new RomanClockWidgetUpdate(widget, context, appWidgetManager, componentName,
              completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ((RomanClockWidgetUpdate) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      final Context localContext = context;
      // Rethrows a failure carried in the incoming value before any drawing starts.
      ResultKt.throwOnFailure(result);
      try {
         int widgetSize = WidgetUtils.getSmallerScreenSide(localContext);
         // The bitmaps and canvas are created once, at the size seen on the first run. Later runs
         // reuse them even if that size would now differ.
         if (RomanClockWidget.backBitmap == null) {
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            RomanClockWidget.backBitmap = Bitmap.createBitmap(widgetSize, widgetSize, config);
            RomanClockWidget.frameBitmap = Bitmap.createBitmap(widgetSize, widgetSize, config);
            // Binds drawCanvas to frameBitmap, so everything drawn on it ends up in the bitmap
            // sent to the widgets.
            RomanClockWidget.drawCanvas = new Canvas(RomanClockWidget.frameBitmap);
         }

         // The clock face is rendered only when the minute has changed
         Calendar calendar = Calendar.getInstance();
         // Only rendering the face waits for a new minute. The erase,
         // the copy and the overlay below run on every call.
         if (calendar.get(Calendar.MINUTE) != RomanClockWidget.cachedMinute) {
            // Saved before painting, so if drawDial throws, the dial is not repainted until the
            // minute value changes. A run at 9:30 and the next at 10:30 both read 30 and skip the
            // repaint.
            RomanClockWidget.cachedMinute = calendar.get(Calendar.MINUTE);
            widget.commonRepository.dialPainter.drawDial(localContext, RomanClockWidget.backBitmap, widgetSize);
         }

         Bitmap frameBitmap = RomanClockWidget.frameBitmap;
         if (frameBitmap != null) {
            // Resets every pixel to transparent so the second hand from the previous call does not
            // linger under transparent parts of the dial.
            frameBitmap.eraseColor(0);
         }

         Bitmap backBitmap = RomanClockWidget.backBitmap;
         if (backBitmap != null) {
            float centerX = backBitmap.getWidth() / 2.0f;
            float centerY = backBitmap.getHeight() / 2.0f;
            // The dial goes onto the frame before the second hand is drawn, so the hand stays on
            // top.
            widget.commonRepository.faceDrawer.drawBitmapCentered(RomanClockWidget.drawCanvas, RomanClockWidget.backBitmap, centerX, centerY);
         }

         if (widget.commonRepository.settings.overlayEnabled) {
            Canvas drawCanvas = RomanClockWidget.drawCanvas;
            if (drawCanvas != null) {
               float centerX = drawCanvas.getWidth() / 2.0f;
               float centerY = drawCanvas.getHeight() / 2.0f;
               // Runs on every call, so the hand can move between minute changes while the dial
               // beneath stays cached.
               widget.commonRepository.dialPainter.drawSecondHand(drawCanvas, widgetSize, centerX, centerY);
            }
         }
      } catch (Throwable e) {
         // Caught so the push loop still runs, sending the frame in whatever state drawing left
         // it.
         ResultKt.createFailure(e);
      }

      // Ids of all placed widgets of this provider. None means nothing is sent.
      int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
      int index = 0;
      int length = appWidgetIds.length;
      final Context context = localContext;
      while (index < length) {
         int appWidgetId = appWidgetIds[index];
         // The id is read and the index moved on outside the try, so a failure for one widget
         // still advances to the next.
         index += 1;
         try {
            Intent intent = new Intent(context, WidgetConfigRomanActivity.class);
            intent.setAction("widget_setting_action");
            intent.putExtra("appWidgetId", appWidgetId);
            // The widget id as request code keeps a separate PendingIntent per widget. Intents
            // that differ only in their id extra would otherwise match as the same one.
            PendingIntent configPendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, WidgetUtils.getPendingIntentFlags());
            String packageName = context.getPackageName();
            RemoteViews remoteViews = new RemoteViews(packageName, R.layout.layout_widget);
            Bitmap frameBitmap = RomanClockWidget.frameBitmap;
            remoteViews.setImageViewBitmap(R.id.iv_widget, frameBitmap);
            remoteViews.setOnClickPendingIntent(R.id.iv_widget, configPendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
         } catch (Throwable e) {
            // Swallowed per widget so a single failed update does not stop the others.
            ResultKt.createFailure(e);
         }
      }
      return Unit.INSTANCE;
   }


}
