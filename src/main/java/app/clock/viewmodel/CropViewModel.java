package app.clock.viewmodel;

import O6.d0_2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.lifecycle.G_2;
import androidx.lifecycle.S_2;

import O6.A_2;
import O6.E_2;
import O6.x_2;
import app.ui.helpers.WidgetUtils;
import repository.CommonRepository;

public final class CropViewModel extends androidx.lifecycle.a_2 implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final Application application;
    public final CommonRepository commonRepository;
    public final int bitmapSize;

    public Bitmap frontBitmap;
    public Bitmap backBitmap;
    public Canvas canvas;
    public A_2 renderJob;
    public int cacheVersion = -1;
    public final G_2 mutableState = new G_2();
    public final G_2 state = mutableState;

    public CropViewModel(Application application, @NonNull CommonRepository commonRepository) {
        this.application = application;
        this.commonRepository = commonRepository;
        this.bitmapSize = WidgetUtils.getSmallerScreenSide(application);
    }

    public final void init() {
        application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(this);

        frontBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        backBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(backBitmap);

        renderJob = x_2.k(S_2.g(this), E_2.a, new CropCoroutine(this, null), 2);
    }

    public final void release() {
        if (canvas != null) canvas.setBitmap(null);
        if (frontBitmap != null) frontBitmap.recycle();
        frontBitmap = null;
        if (backBitmap != null) backBitmap.recycle();
        backBitmap = null;
        canvas = null;
        d0_2 job = renderJob;
        if (job != null) {
            job.c(null);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        cacheVersion = -1;
    }
}
