/*
 * Runs every widget configuration screen through the same checks, driven by the SCREENS table that
 * gives each activity its confirm, back and banner view ids. open() starts a screen with a widget
 * id extra, preview() polls until the preview image holds a bitmap, and close() waits for a new
 * invalidation of that image before destroying the screen. The repository comes from the
 * application's Hilt component and is the one the screens use, so preferences and settings written
 * here are what they read. The cases check distinct previews and results, the banner for users
 * without premium, and the overlay switch that turns seconds off.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.di.AppComponent2;

import base.BaseActivity;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.WidgetAndScreenSaverService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockTwoWidget;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.ClockWidgetsTest;

import dagger.hilt.internal.GeneratedComponentManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowView;

import repository.CommonRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetConfigScreensTest {
    // Screen, its confirm, back and banner views.
    static final Object[][] SCREENS = {
            {WidgetConfigOneActivity.class, R.id.btnCheck, R.id.btnBack, R.id.frameBanner}, {WidgetConfigTwoActivity.class, R.id.btnDone, R.id.btnBack, R.id.adContainer},
            {WidgetConfigThreeActivity.class, R.id.btnCheck, R.id.btnBack, R.id.frameBanner}, {WidgetConfigFourActivity.class, R.id.tv_cancel, R.id.tv_back, R.id.adContainer},
            {WidgetConfigFiveActivity.class, R.id.tv_cancel, R.id.tv_back, R.id.adContainer}, {WidgetConfigSixActivity.class, R.id.btnCheck, R.id.btnBack, R.id.frameBanner},
            {WidgetConfigSevenActivity.class, R.id.btnCheck, R.id.btnBack, R.id.frameBanner}, {WidgetConfigEightActivity.class, R.id.tv_cancel, R.id.tv_back, R.id.adContainer},
            {WidgetConfigNineActivity.class, R.id.tv_cancel, R.id.tv_back, R.id.adContainer}, {WidgetConfigTenActivity.class, R.id.btnCheck, R.id.btnBack, R.id.frameBanner},
            {WidgetConfigDigitalActivity.class, R.id.tv_cancel, R.id.tv_back, R.id.adContainer}, {WidgetConfigMinimalActivity.class, R.id.tv_cancel, R.id.tv_back, R.id.adContainer},
            {WidgetConfigRomanActivity.class, R.id.btnCheck, R.id.btnBack, R.id.frameBanner}};

    /**
     * The Robolectric application, whose shadow records service starts.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fetches the same repository instance the screens use through the app's generated Hilt
     * component.
     */
    final CommonRepository repository = (CommonRepository) ((AppComponent2) ((GeneratedComponentManager<?>) app).generatedComponent()).clockRepositoryProvider.get();

    ActivityController<? extends Activity> open(Object[] screen, int widgetId) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
        // The id travels in the appWidgetId extra; setup() runs the screen through create, start,
        // resume and visible.
        return Robolectric.buildActivity(type, new Intent().putExtra("appWidgetId", widgetId)).setup();
    }

    static Bitmap preview(Activity screen) throws InterruptedException {
        ImageView view = screen.findViewById(R.id.iv_preview);
        // Polls at most 250 rounds of 20 ms, about five seconds; if no bitmap arrives, the cast
        // below fails the case.
        for (int i = 0; i < 250 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Closes the screen just after its preview job has shown a frame, while the job waits for the
     * next one (its view model frees the bitmaps that a frame being drawn would still use).
     */
    static void close(ActivityController<? extends Activity> screen) throws InterruptedException {
        ShadowView preview = shadowOf((View) screen.get().findViewById(R.id.iv_preview));
        // Clearing first means only an invalidation from a new frame ends the wait, which lasts up
        // to 1000 rounds of 2 ms.
        preview.clearWasInvalidated();
        for (int i = 0; i < 1000 && !preview.wasInvalidated(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        screen.destroy();
    }

    /**
     * Each screen previews its own face; confirm returns OK with the widget id and starts the widget
     * service; back returns nothing; closing the screen stops the preview.
     */
    @Test
    public void eachScreenPreviewsItsFaceConfirmsTheWidgetAndGoesBack() throws Exception {
        List<Bitmap> faces = new ArrayList<>();
        for (Object[] screen : SCREENS) {
            String name = ((Class<?>) screen[0]).getSimpleName();
            // Id 41 marks the confirm pass; the result intent must carry it back.
            ActivityController<? extends Activity> confirmed = open(screen, 41);
            Bitmap face = preview(confirmed.get());
            // Each preview must differ from every earlier screen's, so no two screens share a
            // face.
            for (Bitmap other : faces) {
                assertFalse(name, face.sameAs(other));
            }
            // A blank bitmap of the same size and config stands for an undrawn preview, which must
            // not match.
            assertFalse(name, face.sameAs(Bitmap.createBitmap(face.getWidth(), face.getHeight(), face.getConfig())));
            // A copy is kept because the preview's own bitmap is recycled when the screen closes,
            // as checked below.
            faces.add(face.copy(Bitmap.Config.ARGB_8888, false));

            confirmed.get().findViewById((Integer) screen[1]).performClick();
            assertTrue(confirmed.get().isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(confirmed.get()).getResultCode());
            assertEquals(41, shadowOf(confirmed.get()).getResultIntent().getIntExtra("appWidgetId", -1));
            // The shadow consumes this recorded start, so the back pass below sees only starts
            // made after it.
            assertEquals(WidgetAndScreenSaverService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            close(confirmed);
            assertTrue(name, face.isRecycled());

            // Back with id 42 cancels, and no service start is recorded.
            ActivityController<? extends Activity> back = open(screen, 42);
            back.get().findViewById((Integer) screen[2]).performClick();
            assertTrue(back.get().isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(back.get()).getResultCode());
            assertNull(shadowOf(app).getNextStartedService());
            close(back);
        }
    }

    /** Users who did not buy "remove ads" get the banner request on each screen; premium users do not. */
    @Test
    public void onlyUsersWithoutPremiumGetTheBanner() throws InterruptedException {
        // Sets the ads helper's initialized flag before any screen opens.
        repository.adsHelper.isInitialized.set(true);
        // Every screen runs first for a user without premium, then for a premium user.
        for (boolean premium : new boolean[] {false, true}) {
            repository.preferences.sharedPreferences.edit().putBoolean("isPremium", premium).commit();
            for (Object[] screen : SCREENS) {
                ActivityController<? extends Activity> controller = open(screen, 43);
                FrameLayout banner = controller.get().findViewById((Integer) screen[3]);
                preview(controller.get());
                // A placeholder child: an ad request empties the container, so the count left
                // shows whether one was made, 0 without premium and 1 with it.
                banner.addView(new View(app));
                // The screen's banner step, as onCreate runs it: an ad request empties the container.
                ((BaseActivity) controller.get()).showBanner();
                assertEquals(((Class<?>) screen[0]).getSimpleName(), premium ? 1 : 0, banner.getChildCount());
                close(controller);
            }
        }
    }

    /** "Disable overlay" saves the seconds off, and the placed widgets drop their cached face to redraw. */
    @Test
    public void disableOverlayTurnsTheSecondsOffAndTheWidgetsRedraw() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Places an AnalogClockTwo widget with id 44; the update broadcast draws it and image()
        // reads the drawn face.
        int id = ClockWidgetsTest.place(widgets, app, AnalogClockTwoWidget.class, 44);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, AnalogClockTwoWidget.class));
        ClockWidgetsTest.image(widgets, id);
        // Seconds start on and the widget has cached a minute; -1 means no cached face.
        assertTrue(repository.settings.showSeconds && AnalogClockTwoWidget.cachedMinute != -1);
        // SCREENS[1] is WidgetConfigTwoActivity, the screen holding the overlay switch.
        ActivityController<? extends Activity> screen = open(SCREENS[1], id);
        screen.get().findViewById(R.id.btnDisableOverlay).performClick();
        assertFalse(repository.settings.showSeconds);
        // With the cached minute reset to -1, the next update redraws instead of reusing the old
        // face.
        assertEquals(-1, AnalogClockTwoWidget.cachedMinute);
        close(screen);
    }
}
