/*
 * Robolectric checks of the screen saver: the main screen's button turns it on and off and starts
 * or stops the widget and screen saver service, a screen-off broadcast makes the running service
 * start ScreenSaverActivity unless a call is ringing, and a long enough horizontal swipe finishes
 * that activity. service() creates and starts the service, screenOff() sends the broadcast, drains
 * the main looper and returns the activity started, and await() polls a condition while idling the
 * looper, since the service's jobs run on real threads. Settings live in MainScreenTest's
 * preferences and repository, so each case writes preferences there and then asks the repository
 * to refresh or reload before acting.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.ui.helpers.WidgetUtils;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.WidgetAndScreenSaverService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.ShimmerTextView;

import databinding.ActivityMainBinding;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenSaverTest {
    /**
     * The Robolectric application, whose shadow records started activities and services and holds
     * granted permissions.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grant() {
        // Runs before each case so that code reading the phone's call state, as the ringing case
        // below relies on, is not refused.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of idling plus a 20 ms sleep, so about five seconds (250 × 20 ms)
        // pass before the final assertTrue fails; work posted from background threads runs only
        // when the main looper is idled.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The screen goes off: the screen saver that the running service brings up, or null. */
    Intent screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        MainScreenTest.idle();
        // The shadow hands back the next recorded start and consumes it, so a later call sees only
        // starts made after this one.
        return shadowOf(app).getNextStartedActivity();
    }

    ServiceController<WidgetAndScreenSaverService> service() {
        // Start id 1 with flags 0 imitates a startService call; the returned controller lets the
        // caller destroy the service at the end.
        return Robolectric.buildService(WidgetAndScreenSaverService.class).create().startCommand(0, 1);
    }

    @Test
    public void theButtonTurnsItOnAndOffAndOffStopsTheServiceThatNothingElseNeeds() throws Exception {
        MainActivity main = MainScreenTest.main(new Intent());
        ((ActivityMainBinding) main.getBinding()).viewPager.setCurrentItem(4, false);
        MainScreenTest.click(main, R.id.btn_screensaver);
        assertEquals(4, MainScreenTest.prefs().getInt("screensaverclock", -1));
        assertTrue(MainScreenTest.repository().screenSaverManager.isActive);
        // The button only requests the start, which the shadow records; service() then creates the
        // service for real.
        assertEquals(WidgetAndScreenSaverService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ServiceController<WidgetAndScreenSaverService> service = service();
        // Once the service reports no active job, it must still be running, because the screen
        // saver needs it.
        await(() -> !service.get().getJobActive());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        // Turning it off leaves the service with nothing to do, so it stops itself, and a later
        // screen-off starts no screen saver.
        MainScreenTest.click(main, R.id.btn_screensaver);
        assertFalse(MainScreenTest.repository().screenSaverManager.isActive);
        await(() -> shadowOf(service.get()).isStoppedBySelf());
        assertNull(screenOff());
        service.destroy();
    }

    /** The face page 4 shows, drawn now. */
    Bitmap face(int size) {
        // Draws the chosen dial into a fresh square ARGB bitmap of the given side with the
        // repository's painter, for comparison with what the screen saver shows.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        MainScreenTest.repository().squareDialPainter.drawDial(app, bitmap, size);
        return bitmap;
    }

    @Test
    public void screenOffShowsTheChosenClockWithItsLabelUnlessHiddenAndNotInACall() throws Exception {
        // Face 4 with seconds hidden changes only when the minute turns, so a face drawn now can
        // match the one shown.
        MainScreenTest.prefs().edit().putInt("screensaverclock", 4).putBoolean("screensaverenable", true).putBoolean("showsecond", false).commit();
        // The manager picks up these preferences only when refreshed.
        MainScreenTest.repository().screenSaverManager.refresh();
        ServiceController<WidgetAndScreenSaverService> service = service();
        // The saver draws at the smaller screen side, so the expected face uses the same size.
        int size = WidgetUtils.getSmallerScreenSide(app);
        Bitmap before = face(size);
        // screenOff() must return the saver's intent here; building the activity from it runs the
        // real screen.
        ActivityController<ScreenSaverActivity> saver = Robolectric.buildActivity(ScreenSaverActivity.class, screenOff()).setup();
        ShimmerTextView label = saver.get().findViewById(R.id.tv_slide_to_unlock);
        assertEquals("Slide to unlock", label.getText().toString());
        // The shimmer swept across the label and ended: the host cuts endless animators short.
        assertEquals(label.getWidth(), label.getShimmerOffset(), 0f);
        assertEquals(app.getColor(R.color.slide_to_unlock_shine), label.painter.centerColor);
        assertFalse(label.painter.shimmering);
        ImageView clock = saver.get().findViewById(R.id.iv_screen_saver_clock);
        await(() -> clock.getDrawable() != null);
        saver.pause().stop().destroy();
        // The clock's job ends with its screen; a minute may turn while it draws.
        Thread.sleep(300);
        Bitmap shown = ((BitmapDrawable) clock.getDrawable()).getBitmap();
        // Comparing with faces drawn both before and after lets a minute change between the two
        // draws still pass.
        assertTrue(shown.sameAs(before) || shown.sameAs(face(size)));

        MainScreenTest.prefs().edit().putBoolean("HideSlideToUnlockLabel", true).commit();
        // Settings are reloaded from preferences so the hidden-label flag reaches the next screen.
        MainScreenTest.repository().settings.reload();
        ActivityController<ScreenSaverActivity> hidden = Robolectric.buildActivity(ScreenSaverActivity.class, screenOff()).setup();
        assertEquals(View.GONE, hidden.get().findViewById(R.id.tv_slide_to_unlock).getVisibility());
        hidden.destroy();

        // With the call state ringing, a screen-off starts nothing.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertNull(screenOff());
        service.destroy();
    }

    static void swipe(View view, float fromX, float toX) {
        // A down at fromX and an up at toX 100 ms later, both at y = 500, with no move events
        // between.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 500, 0));
    }

    @Test
    public void aSwipeOfMoreThan100PixelsDismissesIt() {
        ActivityController<ScreenSaverActivity> saver = Robolectric.buildActivity(ScreenSaverActivity.class).setup();
        View root = saver.get().findViewById(R.id.screen_saver_root);
        // A 100-pixel swipe (100 to 200) leaves it open and 101 pixels (100 to 201) finishes it,
        // so only a distance strictly above 100 dismisses.
        swipe(root, 100, 200);
        assertFalse(saver.get().isFinishing());
        swipe(root, 100, 201);
        assertTrue(saver.get().isFinishing());
        saver.destroy();
    }
}
