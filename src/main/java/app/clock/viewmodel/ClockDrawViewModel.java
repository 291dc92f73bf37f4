package app.clock.viewmodel;

import O6.CoroutineLauncher;
import O6.DefaultDispatcher;
import O6.WidgetUpdateJob;

import F6.Intrinsics;
import o5.CommonRepository;
import app.ui.helpers.WidgetUtils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.lifecycle.G_2;
import androidx.lifecycle.S_2;

import java.util.Calendar;

/**
 * Allocates its bitmaps and launches its drawing job in the constructor, so it needs no separate
 * initialize call.
 */
public final class ClockDrawViewModel extends androidx.lifecycle.a_2 {
    public final Application application;
    public int cachedMinute;
    public final CommonRepository repository;
    public Bitmap faceBitmap;
    public Bitmap drawBitmap;
    public Canvas drawCanvas;
    public final WidgetUpdateJob drawJob;
    public final int iconSize;
    public final G_2 mutableResult;
    public final G_2 result;
    
    public ClockDrawViewModel(Application application, CommonRepository commonRepository) {
        super();
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.application = application;
        this.repository = commonRepository;
        this.iconSize = WidgetUtils.getSmallerScreenSide(application);
        // -1 matches no minute, so the first drawFace call always renders the face.
        this.cachedMinute = -1;
        this.mutableResult = new G_2();
        this.result = mutableResult;
        // Both bitmaps are square, with sides equal to the smaller screen side.
        this.faceBitmap = Bitmap.createBitmap(this.iconSize, this.iconSize, Bitmap.Config.ARGB_8888);
        this.drawBitmap = Bitmap.createBitmap(this.iconSize, this.iconSize, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.drawBitmap;
        Intrinsics.checkNotNull(bitmap);
        this.drawCanvas = new Canvas(bitmap);
        // The job is launched only after the canvas exists.
        WidgetUpdateJob drawJob = CoroutineLauncher.launch(S_2.g(this), DefaultDispatcher.dispatcher, new ClockDrawRefresher(this, null), 2);
        this.drawJob = drawJob;
    }

    /**
     * Renders the face into faceBitmap at most once per minute for styles 0 to 12. It then clears
     * drawBitmap and draws the face, plus any overlay, at x, y. For any other style, drawBitmap is
     * left cleared.
     */
    public static final void drawFace(ClockDrawViewModel viewModel, Calendar calendar, int color, float x, float y, int style) {
        viewModel.getClass();
        // The face bitmap is only re-rendered when the minute changes.
        if (calendar.get(12) != viewModel.cachedMinute) {
            // Field 12 is Calendar.MINUTE, which runs from 0 to 59, so it can never equal the -1
            // marker.
            viewModel.cachedMinute = calendar.get(12);
            Application application = viewModel.application;
            // For a style outside 0 to 12 no renderer runs, but the minute is already stored, so
            // no render is tried again until the minute changes.
            switch (style) {
                case 0:
                    viewModel.repository.styleRenderer0.render(application, viewModel.faceBitmap, color);
                    break;

                case 1:
                    viewModel.repository.styleRenderer1.render(application, viewModel.faceBitmap, color);
                    break;

                case 2:
                    viewModel.repository.styleRenderer2.render(application, viewModel.faceBitmap, color);
                    break;

                case 3:
                    viewModel.repository.styleRenderer3.render(application, viewModel.faceBitmap, color);
                    break;

                case 4:
                    viewModel.repository.styleRenderer4.render(application, viewModel.faceBitmap, color);
                    break;

                case 5:
                    viewModel.repository.styleRenderer5.render(application, viewModel.faceBitmap, color);
                    break;

                case 6:
                    viewModel.repository.styleRenderer6.render(application, viewModel.faceBitmap, color);
                    break;

                case 7:
                    viewModel.repository.styleRenderer7.render(application, viewModel.faceBitmap, color);
                    break;

                case 8:
                    viewModel.repository.styleRenderer8.render(application, viewModel.faceBitmap, color);
                    break;

                case 9:
                    viewModel.repository.styleRenderer9.render(application, viewModel.faceBitmap, color);
                    break;

                case 10:
                    viewModel.repository.styleRenderer10.render(application, viewModel.faceBitmap, color);
                    break;

                case 11:
                    viewModel.repository.styleRenderer11.render(application, viewModel.faceBitmap, color);
                    break;

                case 12:
                    viewModel.repository.styleRenderer12.render(application, viewModel.faceBitmap, color);
                    break;

            }
        }
        Bitmap bitmap = viewModel.drawBitmap;
        // Clearing to fully transparent on every call, even when the face is cached, keeps the
        // previous frame from showing through.
        if(bitmap != null) bitmap.eraseColor(0);
        switch (style) {
            case 0:
                viewModel.repository.faceDrawer.draw(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                // The overlay is drawn after the face so it appears on top, and only when
                // overlayEnabled is set.
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.styleRenderer0.drawOverlay(viewModel.drawCanvas, color, x, y);
                }
                break;

            case 1:
                viewModel.repository.faceDrawer.draw(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.styleRenderer1.drawOverlay(viewModel.drawCanvas, color, x, y);
                }
                break;

            case 2:
                // Style 2 never draws an overlay, whatever the setting.
                viewModel.repository.faceDrawer.draw(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                break;

            case 3:
                viewModel.repository.faceDrawer.draw(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.styleRenderer3.drawOverlay(viewModel.drawCanvas, color, x, y);
                }
                break;

            case 4:
                viewModel.repository.faceDrawer.draw(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.styleRenderer4.drawOverlay(viewModel.drawCanvas, color, x, y);
                }
                break;

            case 5:
                viewModel.repository.faceDrawer.draw(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.styleRenderer5.drawOverlay(viewModel.drawCanvas, color, x, y);
                }
                break;

            case 6:
                viewModel.repository.faceDrawer.draw(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.styleRenderer6.drawOverlay(viewModel.drawCanvas, color, x, y);
                }
                break;

            case 7:
                viewModel.repository.faceDrawer.draw(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.styleRenderer7.drawOverlay(viewModel.drawCanvas, color, x, y);
                }
                break;

            case 8:
                viewModel.repository.faceDrawer.draw(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.styleRenderer8.drawOverlay(viewModel.drawCanvas, color, x, y);
                }
                break;

            case 9:
                viewModel.repository.faceDrawer.draw(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.styleRenderer9.drawOverlay(viewModel.drawCanvas, color, x, y);
                }
                break;

            case 10:
                viewModel.repository.faceDrawer.draw(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.styleRenderer10.drawOverlay(viewModel.drawCanvas, color, x, y);
                }
                break;

            case 11:
                viewModel.repository.faceDrawer.draw(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.styleRenderer11.drawOverlay(viewModel.drawCanvas, color, x, y);
                }
                break;

            case 12:
                viewModel.repository.faceDrawer.draw(viewModel.drawCanvas, viewModel.faceBitmap, x, y);
                if(viewModel.repository.settings.overlayEnabled) {
                    viewModel.repository.styleRenderer11.drawOverlay(viewModel.drawCanvas, color, x, y);
                }
                break;
        }
    }
}
