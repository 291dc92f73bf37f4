/*
 * Renders one of thirteen clock styles into a reusable bitmap, splitting each frame into a cached
 * face layer and a live overlay. Unlike the other clock view models, it allocates both square
 * bitmaps and launches ClockDrawRefresher in its constructor, registers no preference listener and
 * never recycles the bitmaps itself. drawFace repaints faceBitmap only when the minute differs
 * from cachedMinute, then clears drawBitmap, stamps the face centred at x, y through drawCanvas
 * and, when the overlay setting is on, adds that style's moving part. Each style number picks the
 * same repository painter in both phases.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Calendar;

public final class ClockDrawViewModel extends ViewModel {
    public final Application application;
    /**
     * Minute of the last face render; the starting -1 makes the first drawFace call paint the
     * face.
     */
    public int cachedMinute;
    public final CommonRepository repository;
    public Bitmap faceBitmap;
    public Bitmap drawBitmap;
    public Canvas drawCanvas;
    /**
     * Final and set once, so this job runs until viewModelScope is cancelled when the view model
     * is cleared.
     */
    public final Job drawJob;
    public final int iconSize;
    public final MutableLiveData mutableResult;
    public final MutableLiveData result;
    
    public ClockDrawViewModel(Application application, CommonRepository commonRepository) {
        super();
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.application = application;
        this.repository = commonRepository;
        // Side length shared by faceBitmap and drawBitmap, taken from the shorter screen edge.
        this.iconSize = WidgetUtils.getSmallerScreenSide(application);
        this.cachedMinute = -1;
        this.mutableResult = new MutableLiveData();
        this.result = mutableResult;
        // faceBitmap holds the slow-changing layer; the repository painters write into it
        // directly, not through drawCanvas.
        this.faceBitmap = Bitmap.createBitmap(this.iconSize, this.iconSize, Bitmap.Config.ARGB_8888);
        this.drawBitmap = Bitmap.createBitmap(this.iconSize, this.iconSize, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.drawBitmap;
        Intrinsics.checkNotNull(bitmap);
        // drawCanvas writes into drawBitmap, so every draw call on it below ends up in drawBitmap.
        this.drawCanvas = new Canvas(bitmap);
        this.drawJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ClockDrawRefresher(this, null));
    }

    /**
     * Static helper that takes the view model explicitly; size goes to the painters, x and y are
     * the centre for the face stamp and the overlay, and style runs from 0 to 12. Example: a call
     * at 10:15:30 after one at 10:15:05 finds cachedMinute already 15, skips the face switch and
     * only redraws the overlay, while a call at 10:16:00 repaints the face first.
     */
    public static final void drawFace(ClockDrawViewModel viewModel, Calendar calendar, int size, float x, float y, int style) {
        // The face bitmap is only re-rendered when the minute changes.
        if (calendar.get(Calendar.MINUTE) != viewModel.cachedMinute) {
            // MINUTE runs from 0 to 59, so it can never equal the -1
            // marker.
            viewModel.cachedMinute = calendar.get(Calendar.MINUTE);
            Application application = viewModel.application;
            // Style values outside 0 to 12 match no case, so faceBitmap stays unchanged even
            // though cachedMinute has already moved to the new minute.
            switch (style) {
                case 0:
                    // Each painter gets the application, the face bitmap and size, and draws
                    // straight into faceBitmap.
                    viewModel.repository.numeralDial.drawNumeralDial(application, viewModel.faceBitmap, size);
                    break;

                case 1:
                    viewModel.repository.numeralFace.drawNumerals(application, viewModel.faceBitmap, size);
                    break;

                case 2:
                    viewModel.repository.dateTimeFace.drawDateText(application, viewModel.faceBitmap, size);
                    break;

                case 3:
                    viewModel.repository.classicDial.drawDial(application, viewModel.faceBitmap, size);
                    break;

                case 4:
                    viewModel.repository.squareDialPainter.drawDial(application, viewModel.faceBitmap, size);
                    break;

                case 5:
                    viewModel.repository.circleDialPainter.drawDial(application, viewModel.faceBitmap, size);
                    break;

                case 6:
                    viewModel.repository.gradientDial.drawFace(application, viewModel.faceBitmap, size);
                    break;

                case 7:
                    viewModel.repository.tickMarkRenderer.drawFace(application, viewModel.faceBitmap, size);
                    break;

                case 8:
                    viewModel.repository.dateTimeFaceRenderer.drawFace(application, viewModel.faceBitmap, size);
                    break;

                case 9:
                    viewModel.repository.dialPainter.drawDial(application, viewModel.faceBitmap, size);
                    break;

                case 10:
                    viewModel.repository.logoDialPainter.drawLogoDial(application, viewModel.faceBitmap, size);
                    break;

                case 11:
                    viewModel.repository.markerDial.drawMarkerDial(application, viewModel.faceBitmap, size);
                    break;

                case 12:
                    viewModel.repository.tickRingFace.drawFace(application, viewModel.faceBitmap, size);
                    break;

            }
        }
        Bitmap bitmap = viewModel.drawBitmap;
        // drawBitmap is reused every call, so it is cleared to transparent to remove the previous
        // frame's overlay before the face is stamped again.
        if(bitmap != null) bitmap.eraseColor(Color.TRANSPARENT);
        // Every listed case first copies faceBitmap centred onto drawCanvas; for an unlisted style
        // drawBitmap stays fully transparent.
        switch (style) {
            case 0:
                viewModel.repository.faceDrawer.drawBitmapCentered(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                // The overlay is the only part redrawn on every call; with overlayEnabled false
                // the frame is just the cached face.
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.numeralDial.drawSecondHand(viewModel.drawCanvas, size, x, y);
                }
                break;

            case 1:
                viewModel.repository.faceDrawer.drawBitmapCentered(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.numeralFace.drawHands(viewModel.drawCanvas, size, x, y);
                }
                break;

            case 2:
                // Style 2 has no overlay, so its whole image comes from faceBitmap and changes at
                // most once a minute.
                viewModel.repository.faceDrawer.drawBitmapCentered(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                break;

            case 3:
                viewModel.repository.faceDrawer.drawBitmapCentered(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.classicDial.drawHands(viewModel.drawCanvas, size, x, y);
                }
                break;

            case 4:
                viewModel.repository.faceDrawer.drawBitmapCentered(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.squareDialPainter.drawHands(viewModel.drawCanvas, size, x, y);
                }
                break;

            case 5:
                viewModel.repository.faceDrawer.drawBitmapCentered(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.circleDialPainter.drawHands(viewModel.drawCanvas, size, x, y);
                }
                break;

            case 6:
                viewModel.repository.faceDrawer.drawBitmapCentered(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.gradientDial.drawHands(viewModel.drawCanvas, size, x, y);
                }
                break;

            case 7:
                viewModel.repository.faceDrawer.drawBitmapCentered(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.tickMarkRenderer.drawHands(viewModel.drawCanvas, size, x, y);
                }
                break;

            case 8:
                viewModel.repository.faceDrawer.drawBitmapCentered(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    // For style 8 the per-call overlay is drawSecondsArc rather than a hands
                    // method.
                    viewModel.repository.dateTimeFaceRenderer.drawSecondsArc(viewModel.drawCanvas, size, x, y);
                }
                break;

            case 9:
                viewModel.repository.faceDrawer.drawBitmapCentered(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.dialPainter.drawSecondHand(viewModel.drawCanvas, size, x, y);
                }
                break;

            case 10:
                viewModel.repository.faceDrawer.drawBitmapCentered(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.logoDialPainter.drawSecondHand(viewModel.drawCanvas, size, x, y);
                }
                break;

            case 11:
                viewModel.repository.faceDrawer.drawBitmapCentered(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.markerDial.drawSecondHand(viewModel.drawCanvas, size, x, y);
                }
                break;

            case 12:
                viewModel.repository.faceDrawer.drawBitmapCentered(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.tickRingFace.drawHands(viewModel.drawCanvas, size, x, y);
                }
                break;
        }
    }
}
