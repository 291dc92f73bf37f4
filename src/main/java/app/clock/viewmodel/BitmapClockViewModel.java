/*
 * Keeps two square ARGB bitmaps, a canvas and a background coroutine for a clock image, and
 * publishes it through one LiveData reachable under three names. initialize must run before any
 * drawing: it registers for preference changes, allocates both bitmaps at the smaller screen side,
 * binds the canvas to drawBitmap and launches BitmapClockRefresher on the default dispatcher.
 * release undoes each of these steps. Any preference change resets cachedMinute to -1, and
 * loadNativeAd and releaseNativeAd only forward to initialize and release.
 */
package app.clock.viewmodel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;
import repository.CommonRepository;
import app.ui.helpers.WidgetUtils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class BitmapClockViewModel extends ViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Application application;
    /**
     * Starts at -1, a value no calendar minute (0 to 59) takes, and goes back to -1 whenever any
     * preference changes.
     */
    public int cachedMinute;
    public final CommonRepository repository;
    public Bitmap faceBitmap;
    public Bitmap drawBitmap;
    public Canvas drawCanvas;
    public Job drawJob;
    public final int iconSize;
    public final MutableLiveData mutableResult;
    public final MutableLiveData result;
    public final MutableLiveData backgroundClock;

    public BitmapClockViewModel(Application application, CommonRepository commonRepository) {
        super();
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.application = application;
        this.repository = commonRepository;
        // One side length serves both bitmaps, so each is a square that fits the shorter screen
        // edge.
        this.iconSize = WidgetUtils.getSmallerScreenSide(application);
        this.cachedMinute = -1;
        this.mutableResult = new MutableLiveData();
        this.result = mutableResult;
        // backgroundClock, like result, is the very object mutableResult, not a copy or a mapped
        // view.
        this.backgroundClock = mutableResult;
    }

    public final void initialize() {
        SharedPreferences sharedPref;
        Application application = this.application;
        sharedPref = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE);
        sharedPref.registerOnSharedPreferenceChangeListener(this);
        int smallerSide = this.iconSize;
        this.faceBitmap = Bitmap.createBitmap(smallerSide, smallerSide, Bitmap.Config.ARGB_8888);
        this.drawBitmap = Bitmap.createBitmap(smallerSide, smallerSide, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.drawBitmap;
        Intrinsics.checkNotNull(bitmap);
        this.drawCanvas = new Canvas(bitmap);
        // The job runs in viewModelScope, so clearing the view model also cancels it, not only
        // release.
        this.drawJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new BitmapClockRefresher(this, null));
    }

    public final void release() {
        Canvas canvas = this.drawCanvas;
        // The canvas is detached first so it no longer points at the bitmap that is recycled just
        // below.
        if(canvas != null) canvas.setBitmap(null);
        Bitmap faceBitmap = this.faceBitmap;
        if(faceBitmap != null) faceBitmap.recycle();
        this.faceBitmap = null;
        Bitmap drawBitmap = this.drawBitmap;
        if(drawBitmap != null) drawBitmap.recycle();
        this.drawBitmap = null;
        this.drawCanvas = null;
        Job drawJob = this.drawJob;
        // The bitmap fields are nulled after recycling, so a second release skips them; the job is
        // cancelled but its field is kept.
        if(drawJob != null) drawJob.cancel(null);
        application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        this.cachedMinute = -1;
    }

    /** The widget settings screen's names for initialize() and release(). */
    public final void loadNativeAd() {
        initialize();
    }

    public final void releaseNativeAd() {
        release();
    }
}
