package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget;

import B5.ViewClockInjector;

import kotlin.jvm.internal.Intrinsics;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.di.ComponentHolder;

import repository.CommonRepository;

import app.ui.helpers.WidgetUtils;

/**
 * Draws the clock at an offset from the view centre that the user drags, and saves that offset on
 * touch.
 */
public final class ViewClock extends View implements GeneratedComponentManager<Object> {
    public Bitmap bmClock;
    public boolean imageCreated;
    public ViewComponentManager componentManager;
    public boolean injected;
    public CommonRepository commonRepository;

    public ViewClock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Edit mode skips injection and leaves commonRepository null, so getCommonRepository
        // throws there. The flag limits injection to one run.
        if (!isInEditMode() && !this.injected) {
            this.injected = true;
            commonRepository = (CommonRepository) ((ComponentHolder) ((ViewClockInjector) generatedComponent())).component.clockRepositoryProvider.get();
        }
        // A software layer: this view is drawn without hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public final Bitmap getBmClock() {
        Bitmap bitmap = this.bmClock;
        if (bitmap != null) {
            return bitmap;
        }
        // An unset bitmap ends in a thrown exception, so this getter never returns null.
        Intrinsics.throwUninitializedPropertyAccessException("bmClock");
        throw null;
    }

    public final CommonRepository getCommonRepository() {
        CommonRepository commonRepository = this.commonRepository;
        if (commonRepository != null) {
            return commonRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
        throw null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width > height) {
            width = height;
        }
        // The bitmap is square on the shorter side and is newly allocated on every draw.
        setBmClock(Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888));
        width = WidgetUtils.percentOfSize(width, getCommonRepository().settings);
        // The stored offsets are percentages of the free space on each side of the centre
        float offsetX = ((float) (getWidth() - width)) * getCommonRepository().settings.offsetX;
        float divisor = (float) 200;
        float centerX = offsetX / divisor + ((float) (getWidth() / 2));
        float centerY = (((getHeight() - width) * getCommonRepository().settings.offsetY) / divisor) + ((float) (getHeight() / 2));
        // The dial is painted into the bitmap before the bitmap is drawn. The second hand comes
        // after, so it lies on top.
        getCommonRepository().numeralDial.drawNumeralDial(getContext(), getBmClock(), width);
        getCommonRepository().faceDrawer.drawBitmapCentered(canvas, getBmClock(), centerX, centerY);
        getCommonRepository().numeralDial.drawSecondHand(canvas, width, centerX, centerY);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        // Until setImageCreated(true) is called, touches get the default View handling.
        if (!this.imageCreated) {
            return super.onTouchEvent(motionEvent);
        }
        if (this.bmClock != null) {
            int width = getBmClock().getWidth();
            int height = getBmClock().getHeight();
            if (width > height) {
                width = height;
            }
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // Only ACTION_DOWN (0) and ACTION_MOVE (2) move the clock; other actions only redraw.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                width = WidgetUtils.percentOfSize(width, getCommonRepository().settings);
                // Map the touch point to an offset from the centre, clamped to -100..100
                float clampedX = ((float) (x - (getWidth() / 2))) * 100.0f / ((getWidth() - width) / 2);
                if (!(100.0f > clampedX)) {
                    clampedX = 100.0f;
                }
                if (!(-100.0f < clampedX)) {
                    clampedX = -100.0f;
                }
                float clampedY = (y - (getHeight() / 2)) * 100.0f / ((getHeight() - width) / 2);
                if (!(100.0f > clampedY)) {
                    clampedY = 100.0f;
                }
                clampedY = ((float) (-100)) < clampedY ? clampedY : (float) (-100);
                // Each key is written through its own editor, and apply saves asynchronously.
                SharedPreferences.Editor edit = getCommonRepository().preferences.sharedPreferences.edit();
                edit.putFloat("clockDx", clampedX);
                edit.apply();
                edit = getCommonRepository().preferences.sharedPreferences.edit();
                edit.putFloat("clockDy", clampedY);
                edit.apply();
                invalidate();
                CommonRepository repository = getCommonRepository();
                synchronized (repository) {
                    // refresh runs while holding the repository's monitor.
                    repository.settings.reload();
                }
            }
            invalidate();
        }
        // Once imageCreated is set, every event is consumed, even when no bitmap exists.
        return true;
    }

    public final void setBmClock(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "<set-?>");
        this.bmClock = bitmap;
    }

    public final void setCommonRepository(CommonRepository commonRepository) {
        Intrinsics.checkNotNullParameter(commonRepository, "<set-?>");
        this.commonRepository = commonRepository;
    }

    public final void setImageCreated(boolean imageCreated) {
        this.imageCreated = imageCreated;
    }
}
