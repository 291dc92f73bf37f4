/*
 * Holds two square ARGB_8888 bitmaps, a canvas that draws into the back one, and the job of a
 * ThumbnailCoroutine that is given this view model. init registers for changes to the app's
 * private preferences, allocates the bitmaps, binds the canvas and launches the job. release
 * reverses each of those steps. loadWidgetData and onScreenDestroyed only forward to init and
 * release.
 */
package app.clock.viewmodel;

import kotlinx.coroutines.Job;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import app.ui.helpers.WidgetUtils;
import repository.CommonRepository;

public final class ThumbnailViewModel extends ViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final Application application;
    public final CommonRepository commonRepository;
    /**
     * Side in pixels of both bitmaps, taken from WidgetUtils.getSmallerScreenSide. With a side of
     * 1080, each bitmap needs 1080 × 1080 × 4 = 4,665,600 bytes, so the pair take about 9.3 MB.
     */
    public final int bitmapSize;

    public Bitmap frontBitmap;
    public Bitmap backBitmap;
    public Canvas canvas;
    public Job renderJob;
    public int cacheVersion = -1;
    public final MutableLiveData mutableState = new MutableLiveData();
    /**
     * state and widgetData are the same object as mutableState, so a value set through one is what
     * observers of any of them receive.
     */
    public final MutableLiveData state = mutableState;
    public final MutableLiveData widgetData = mutableState;

    public ThumbnailViewModel(Application application, @NonNull CommonRepository commonRepository) {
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

        // Runs on Dispatchers.Default inside viewModelScope, so the job is also cancelled when the
        // view model is cleared. Keeping the job lets release stop it earlier.
        renderJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ThumbnailCoroutine(this, null));
    }

    public final void release() {
        // The canvas lets go of backBitmap before that bitmap is recycled. The null checks and the
        // nulling of each field let release run before init, or twice in a row.
        if (canvas != null) canvas.setBitmap(null);
        if (frontBitmap != null) frontBitmap.recycle();
        frontBitmap = null;
        if (backBitmap != null) backBitmap.recycle();
        backBitmap = null;
        canvas = null;
        Job job = renderJob;
        if (job != null) {
            job.cancel(null);
        }
        application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key resets the value to -1, its construction value. Neither argument is read.
        cacheVersion = -1;
    }

    /** The widget settings screen's names for init() and release(). */
    public final void loadWidgetData() {
        init();
    }

    public final void onScreenDestroyed() {
        release();
    }
}
