/*
 * Renders an analog clock frame into static bitmaps of AnalogClockTwoWidget and pushes it to every
 * placed widget of the component. The class is a coroutine body: invoke gets a fresh copy from
 * create and runs invokeSuspend, which draws first and then updates each widget id. numeralFace
 * draws the numerals into backBitmap only when the minute differs from cachedMinute. Each call
 * erases frameBitmap, copies the face in through drawCanvas and may add hands. The state is
 * static, so every widget id shares one image and the face carries over between runs.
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
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigTwoActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockTwoWidget;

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

public final class AnalogClockTwoWidgetUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    final AppWidgetManager appWidgetManager;
    final ComponentName componentName;
    final Context context;
    final AnalogClockTwoWidget widget;

    public AnalogClockTwoWidgetUpdate(AnalogClockTwoWidget analogClockTwoWidget, Context context, AppWidgetManager appWidgetManager, ComponentName componentName, Continuation completion) {
        super(2, completion);
        this.widget = analogClockTwoWidget;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.componentName = componentName;
    }

    /**
     * Creates a copy for the given continuation. The value argument is not used, because the
     * captured fields hold every input.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AnalogClockTwoWidgetUpdate(this.widget, this.context, this.appWidgetManager, this.componentName, completion);
    }

    /**
     * Casts the scope and continuation, makes a copy and runs the body at once with Unit. The body
     * never suspends, so Unit is returned unless throwOnFailure throws.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AnalogClockTwoWidgetUpdate) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Canvas canvas;
        Context context = this.context;
        // Rethrows a failed resume result. It sits outside the try, so this error propagates.
        ResultKt.throwOnFailure(result);
        Calendar calendar = Calendar.getInstance();
        try {
            // Side length of both square bitmaps. It is fixed at first creation, since later runs
            // skip the allocation while backBitmap exists.
            int smallerScreenSide = WidgetUtils.getSmallerScreenSide(context);
            if (AnalogClockTwoWidget.backBitmap == null) {
                Bitmap.Config argb8888 = Bitmap.Config.ARGB_8888;
                AnalogClockTwoWidget.backBitmap = Bitmap.createBitmap(smallerScreenSide, smallerScreenSide, argb8888);
                AnalogClockTwoWidget.frameBitmap = Bitmap.createBitmap(smallerScreenSide, smallerScreenSide, argb8888);
                Bitmap frameBitmap = AnalogClockTwoWidget.frameBitmap;
                Intrinsics.checkNotNull(frameBitmap);
                // Everything drawn on this canvas lands in frameBitmap, which the widgets display.
                AnalogClockTwoWidget.drawCanvas = new Canvas(frameBitmap);
            }
            // The clock face is only redrawn when the minute changes.
            if (calendar.get(Calendar.MINUTE) != AnalogClockTwoWidget.cachedMinute) {
                // The minute (0 to 59) is saved before drawing, so a failed face
                // draw waits until the next minute.
                AnalogClockTwoWidget.cachedMinute = calendar.get(Calendar.MINUTE);
                CommonRepository commonRepository = this.widget.commonRepository;
                // An unset repository throws here into the outer catch. The widgets are then
                // updated with the previous frame.
                if (commonRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
                    throw null;
                }
                // The numerals are drawn into backBitmap, apart from the frame, so they survive
                // the erase below and are reused until the minute changes.
                commonRepository.numeralFace.drawNumerals(context, AnalogClockTwoWidget.backBitmap, smallerScreenSide);
            }
            Bitmap frameBitmap = AnalogClockTwoWidget.frameBitmap;
            if (frameBitmap != null) {
                // Clears the frame to transparent (0) so the previous hands do not linger.
                frameBitmap.eraseColor(0);
            }
            Bitmap backBitmap = AnalogClockTwoWidget.backBitmap;
            if (backBitmap != null) {
                Canvas drawCanvas = AnalogClockTwoWidget.drawCanvas;
                // Middle of the face bitmap; a 1080 side gives 540.0f for both.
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
            // Hands are drawn only while settings.showSeconds is true. Otherwise the frame shows
            // only the face.
            if (commonRepository3.settings.showSeconds && (canvas = AnalogClockTwoWidget.drawCanvas) != null) {
                CommonRepository commonRepository4 = this.widget.commonRepository;
                if (commonRepository4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
                    throw null;
                }
                commonRepository4.numeralFace.drawHands(canvas, smallerScreenSide, ((float) canvas.getWidth()) / 2.0f, ((float) canvas.getHeight()) / 2.0f);
            }
        } catch (Throwable e) {
            // The error is wrapped and discarded. A drawing failure ends the drawing steps, yet
            // the widget loop still runs.
            ResultKt.createFailure(e);
        }
        // Each placed id of the component gets the same frame. If there are none, nothing is
        // updated, and the drawing stays in the static bitmaps.
        for (int i : this.appWidgetManager.getAppWidgetIds(this.componentName)) {
            try {
                Intent intent = new Intent(context, WidgetConfigTwoActivity.class);
                intent.setAction("widget_setting_action");
                intent.putExtra("appWidgetId", i);
                // The widget id is the request code. Extras do not take part in PendingIntent
                // matching, so a common code could reduce all widgets to one intent and one
                // appWidgetId.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, i, intent, WidgetUtils.getPendingIntentFlags());
                String packageName = context.getPackageName();
                RemoteViews remoteViews = new RemoteViews(packageName, R.layout.analog_clock_seven_layout);
                remoteViews.setImageViewBitmap(R.id.analogClockCanvas, AnalogClockTwoWidget.frameBitmap);
                remoteViews.setOnClickPendingIntent(R.id.analogClockCanvas, pendingIntent);
                this.appWidgetManager.updateAppWidget(i, remoteViews);
            } catch (Throwable e2) {
                // A failure on one id is wrapped and dropped, so the loop still updates the
                // others.
                ResultKt.createFailure(e2);
            }
        }
        return Unit.INSTANCE;
    }
}
