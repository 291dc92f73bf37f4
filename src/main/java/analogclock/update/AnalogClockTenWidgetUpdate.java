/*
 * Produces a clock image in static bitmaps of AnalogClockTenWidget and applies it to every placed
 * widget of the component. The class acts as a coroutine body: invoke calls create to get a new
 * copy and then runs invokeSuspend, which first draws and then builds RemoteViews per widget id.
 * The tickRingFace face is redrawn into backBitmap only when the current minute differs from
 * cachedMinute. Every call erases frameBitmap, copies the face onto it through drawCanvas and
 * optionally draws hands. The static state is shared by all widget ids and across runs, so one
 * image serves them all.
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
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigTenActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockTenWidget;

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

public final class AnalogClockTenWidgetUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    final AppWidgetManager appWidgetManager;
    final ComponentName componentName;
    final Context context;
    final AnalogClockTenWidget widget;

    public AnalogClockTenWidgetUpdate(AnalogClockTenWidget analogClockTenWidget, Context context, AppWidgetManager appWidgetManager, ComponentName componentName, Continuation completion) {
        super(2, completion);
        this.widget = analogClockTenWidget;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.componentName = componentName;
    }

    /**
     * Builds a copy bound to the given continuation. The value argument plays no part, because the
     * captured fields supply everything.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AnalogClockTenWidgetUpdate(this.widget, this.context, this.appWidgetManager, this.componentName, completion);
    }

    /**
     * Casts scope and continuation, creates a copy and runs it at once with Unit. No suspension
     * occurs in the body, so Unit comes back unless throwOnFailure throws.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AnalogClockTenWidgetUpdate) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Canvas canvas;
        Context context = this.context;
        // A failed resume value is rethrown here. This is outside the try, so it is not swallowed.
        ResultKt.throwOnFailure(result);
        Calendar calendar = Calendar.getInstance();
        try {
            // The side of both square bitmaps. The size is set only on first creation, because the
            // block below is skipped once backBitmap is non-null.
            int smallerScreenSide = WidgetUtils.getSmallerScreenSide(context);
            if (AnalogClockTenWidget.backBitmap == null) {
                Bitmap.Config argb8888 = Bitmap.Config.ARGB_8888;
                AnalogClockTenWidget.backBitmap = Bitmap.createBitmap(smallerScreenSide, smallerScreenSide, argb8888);
                AnalogClockTenWidget.frameBitmap = Bitmap.createBitmap(smallerScreenSide, smallerScreenSide, argb8888);
                Bitmap frameBitmap = AnalogClockTenWidget.frameBitmap;
                Intrinsics.checkNotNull(frameBitmap);
                // Drawing through this canvas writes into frameBitmap, the image later sent to
                // each widget.
                AnalogClockTenWidget.drawCanvas = new Canvas(frameBitmap);
            }
            // The clock face is only redrawn when the minute changes.
            if (calendar.get(Calendar.MINUTE) != AnalogClockTenWidget.cachedMinute) {
                // The minute (0 to 59) is stored first, so a failed face draw
                // waits for the next minute.
                AnalogClockTenWidget.cachedMinute = calendar.get(Calendar.MINUTE);
                CommonRepository commonRepository = this.widget.commonRepository;
                // If the repository is unset, the throw here lands in the outer catch. The widgets
                // are still updated, with the frame left from before.
                if (commonRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
                    throw null;
                }
                // The face is kept in backBitmap, separate from the frame, so the erase below does
                // not touch it and it is reused until the minute changes.
                commonRepository.tickRingFace.drawFace(context, AnalogClockTenWidget.backBitmap, smallerScreenSide);
            }
            Bitmap frameBitmap = AnalogClockTenWidget.frameBitmap;
            if (frameBitmap != null) {
                // Fills the frame with transparent pixels (0) so hands from the last call
                // disappear.
                frameBitmap.eraseColor(0);
            }
            Bitmap backBitmap = AnalogClockTenWidget.backBitmap;
            if (backBitmap != null) {
                Canvas drawCanvas = AnalogClockTenWidget.drawCanvas;
                // Center of the face bitmap; a 1080 side gives 540.0f for both.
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
            // Hands are added only when settings.showSeconds is true. Otherwise only the face copy
            // is in the frame.
            if (commonRepository3.settings.showSeconds && (canvas = AnalogClockTenWidget.drawCanvas) != null) {
                CommonRepository commonRepository4 = this.widget.commonRepository;
                if (commonRepository4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
                    throw null;
                }
                commonRepository4.tickRingFace.drawHands(canvas, smallerScreenSide, ((float) canvas.getWidth()) / 2.0f, ((float) canvas.getHeight()) / 2.0f);
            }
        } catch (Throwable e) {
            // The failure is wrapped and discarded. A drawing error therefore skips the rest of
            // the drawing, but the update loop still runs.
            ResultKt.createFailure(e);
        }
        // All placed ids of the component receive the same frame. With none placed, nothing is
        // updated, and the bitmaps keep the drawing.
        for (int i : this.appWidgetManager.getAppWidgetIds(this.componentName)) {
            try {
                Intent intent = new Intent(context, WidgetConfigTenActivity.class);
                intent.setAction("widget_setting_action");
                intent.putExtra("appWidgetId", i);
                // The widget id serves as the request code. PendingIntent matching ignores extras,
                // so a shared code could make the widgets share one intent and its appWidgetId.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, i, intent, WidgetUtils.getPendingIntentFlags());
                String packageName = context.getPackageName();
                RemoteViews remoteViews = new RemoteViews(packageName, R.layout.analog_clock_seven_layout);
                remoteViews.setImageViewBitmap(R.id.analogClockCanvas, AnalogClockTenWidget.frameBitmap);
                remoteViews.setOnClickPendingIntent(R.id.analogClockCanvas, pendingIntent);
                this.appWidgetManager.updateAppWidget(i, remoteViews);
            } catch (Throwable e2) {
                // An error for one id is wrapped and dropped, and the loop carries on with the
                // next.
                ResultKt.createFailure(e2);
            }
        }
        return Unit.INSTANCE;
    }
}
