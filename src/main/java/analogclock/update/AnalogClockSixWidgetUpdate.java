/*
 * Renders an analog clock frame into static bitmaps on AnalogClockSixWidget and sends it to every
 * placed widget of that component. The class is a coroutine body: invoke goes through create to a
 * fresh copy and calls invokeSuspend, which draws and then loops over the widget ids. The
 * gradientDial face is drawn into backBitmap only when the minute differs from cachedMinute. On
 * every call the frame is cleared, the face is copied onto it through drawCanvas, and hands may be
 * added. All of this state is static, so every widget id shows the same image and later runs reuse
 * the stored face.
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
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigSixActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockSixWidget;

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

public final class AnalogClockSixWidgetUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    final AppWidgetManager appWidgetManager;
    final ComponentName componentName;
    final Context context;
    final AnalogClockSixWidget widget;

    public AnalogClockSixWidgetUpdate(AnalogClockSixWidget analogClockSixWidget, Context context, AppWidgetManager appWidgetManager, ComponentName componentName, Continuation completion) {
        super(2, completion);
        this.widget = analogClockSixWidget;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.componentName = componentName;
    }

    /**
     * Returns a copy tied to the new continuation. The value argument is unused, since all inputs
     * are the captured fields.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AnalogClockSixWidgetUpdate(this.widget, this.context, this.appWidgetManager, this.componentName, completion);
    }

    /**
     * Casts its arguments, creates a copy and runs the body immediately with Unit as the resumed
     * result. Because the body never suspends, the result is Unit unless throwOnFailure throws.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AnalogClockSixWidgetUpdate) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Canvas canvas;
        Context context = this.context;
        // Rethrows a failed resume result. It sits outside the try, so this error reaches the
        // caller.
        ResultKt.throwOnFailure(result);
        Calendar calendar = Calendar.getInstance();
        try {
            // The side length of both square bitmaps. They keep the size from their first
            // creation, because the block below runs only while backBitmap is null.
            int smallerScreenSide = WidgetUtils.getSmallerScreenSide(context);
            if (AnalogClockSixWidget.backBitmap == null) {
                Bitmap.Config argb8888 = Bitmap.Config.ARGB_8888;
                AnalogClockSixWidget.backBitmap = Bitmap.createBitmap(smallerScreenSide, smallerScreenSide, argb8888);
                AnalogClockSixWidget.frameBitmap = Bitmap.createBitmap(smallerScreenSide, smallerScreenSide, argb8888);
                Bitmap frameBitmap = AnalogClockSixWidget.frameBitmap;
                Intrinsics.checkNotNull(frameBitmap);
                // The canvas draws into frameBitmap, which is the bitmap later handed to
                // RemoteViews.
                AnalogClockSixWidget.drawCanvas = new Canvas(frameBitmap);
            }
            // The clock face is only redrawn when the minute changes.
            if (calendar.get(Calendar.MINUTE) != AnalogClockSixWidget.cachedMinute) {
                // The minute (0 to 59) is saved before drawing, so a failed
                // face draw is not retried until the minute changes.
                AnalogClockSixWidget.cachedMinute = calendar.get(Calendar.MINUTE);
                CommonRepository commonRepository = this.widget.commonRepository;
                // A missing repository throws here and is absorbed by the outer catch. The widgets
                // are then updated with the frame as it was left by the last run.
                if (commonRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
                    throw null;
                }
                // The face lives in backBitmap, so the erase of the frame below leaves it intact
                // for reuse during the rest of the minute.
                commonRepository.gradientDial.drawFace(context, AnalogClockSixWidget.backBitmap, smallerScreenSide);
            }
            Bitmap frameBitmap = AnalogClockSixWidget.frameBitmap;
            if (frameBitmap != null) {
                // Resets the frame to transparent (0) before redrawing, so old hands do not
                // remain.
                frameBitmap.eraseColor(0);
            }
            Bitmap backBitmap = AnalogClockSixWidget.backBitmap;
            if (backBitmap != null) {
                Canvas drawCanvas = AnalogClockSixWidget.drawCanvas;
                // The middle of the face bitmap; with a side of 720 both values are 360.0f.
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
            // drawHands runs only while settings.showSeconds is true; without it the frame holds
            // only the face copy.
            if (commonRepository3.settings.showSeconds && (canvas = AnalogClockSixWidget.drawCanvas) != null) {
                CommonRepository commonRepository4 = this.widget.commonRepository;
                if (commonRepository4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
                    throw null;
                }
                commonRepository4.gradientDial.drawHands(canvas, smallerScreenSide, ((float) canvas.getWidth()) / 2.0f, ((float) canvas.getHeight()) / 2.0f);
            }
        } catch (Throwable e) {
            // The wrapped failure is discarded. Any drawing error stops drawing, but the widgets
            // below are still updated.
            ResultKt.createFailure(e);
        }
        // Each placed id of the component gets the same frame. An empty id array skips updating,
        // while the static bitmaps keep the drawing.
        for (int i : this.appWidgetManager.getAppWidgetIds(this.componentName)) {
            try {
                Intent intent = new Intent(context, WidgetConfigSixActivity.class);
                intent.setAction("widget_setting_action");
                intent.putExtra("appWidgetId", i);
                // The request code is the widget id. Extras do not count when PendingIntents are
                // matched, so one code for all widgets could collapse them into a single intent
                // carrying one appWidgetId.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, i, intent, WidgetUtils.getPendingIntentFlags());
                String packageName = context.getPackageName();
                RemoteViews remoteViews = new RemoteViews(packageName, R.layout.analog_clock_seven_layout);
                remoteViews.setImageViewBitmap(R.id.analogClockCanvas, AnalogClockSixWidget.frameBitmap);
                remoteViews.setOnClickPendingIntent(R.id.analogClockCanvas, pendingIntent);
                this.appWidgetManager.updateAppWidget(i, remoteViews);
            } catch (Throwable e2) {
                // Dropping the wrapped error for one id lets the loop go on with the rest.
                ResultKt.createFailure(e2);
            }
        }
        return Unit.INSTANCE;
    }
}
