/*
 * Manages the drawing resources of a clock widget screen: two square ARGB bitmaps, a canvas over
 * the second one and a coroutine running ClockRefresher on the default dispatcher. initialize
 * registers this object for preference changes and creates those resources, and release detaches,
 * recycles, cancels and unregisters them. loadWidgetData and onScreenDestroyed are plain forwards
 * to that pair. Output goes to a single LiveData that is exposed as result and widgetData alike.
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

public final class ClockViewModel extends ViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Application application;
    /**
     * -1 is outside the 0 to 59 minute range; the constructor and every preference change set it
     * there.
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
    public final MutableLiveData widgetData;

    public ClockViewModel(Application application, CommonRepository commonRepository) {
        super();
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.application = application;
        this.repository = commonRepository;
        // Both bitmaps are squares of this side, the shorter of the screen's two edges.
        this.iconSize = WidgetUtils.getSmallerScreenSide(application);
        this.cachedMinute = -1;
        this.mutableResult = new MutableLiveData();
        this.result = mutableResult;
        // widgetData and result are both the same instance as mutableResult.
        this.widgetData = mutableResult;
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
        // The canvas is bound to drawBitmap only, so drawing through it never touches faceBitmap.
        this.drawCanvas = new Canvas(bitmap);
        // Launched in viewModelScope, so the job also ends when the view model is cleared, even
        // without release.
        this.drawJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ClockRefresher(this, null));
    }

    public final void release() {
        Canvas canvas = this.drawCanvas;
        // Detaching the canvas before recycling keeps it from holding a recycled bitmap.
        if(canvas != null) canvas.setBitmap(null);
        Bitmap faceBitmap = this.faceBitmap;
        if(faceBitmap != null) faceBitmap.recycle();
        this.faceBitmap = null;
        Bitmap drawBitmap = this.drawBitmap;
        if(drawBitmap != null) drawBitmap.recycle();
        this.drawBitmap = null;
        this.drawCanvas = null;
        Job drawJob = this.drawJob;
        // drawJob is cancelled but not set to null, unlike the bitmaps and canvas, which are
        // nulled so a repeated release skips them.
        if(drawJob != null) drawJob.cancel(null);
        Application application = this.application;
        SharedPreferences sharedPref = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE);
        sharedPref.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key change, whatever its value, puts cachedMinute back to -1.
        this.cachedMinute = -1;
    }

    /** The widget settings screen's names for initialize() and release(). */
    public final void loadWidgetData() {
        initialize();
    }

    public final void onScreenDestroyed() {
        release();
    }
}
