/*
 * Exercises three settings screens with MainScreenTest's helpers: picking and removing a dial
 * background image, dragging and resizing the clock, and the battery-optimisation button. The dial
 * test feeds a picker result back to DialBackgroundChangeActivity and listens on EventBus for the
 * change event. It then draws the dial with the repository's painter and counts blue pixels to see
 * whether the picked image is used.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui;

import static com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainScreenTest.idle;
import static com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainScreenTest.prefs;
import static com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainScreenTest.repository;
import static com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.ViewClock;

import event.ChangeEvent;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialPositionBatteryTest {
    /**
     * Set by onEvent while this test object is registered on the default EventBus.
     */
    public Object event;

    /**
     * EventBus calls this for each ChangeEvent posted while the object is registered; EventBus
     * requires subscriber methods to be public.
     */
    @Subscribe
    public void onEvent(ChangeEvent changeEvent) {
        event = changeEvent;
    }

    @Test
    public void aPickedImageBecomesTheDialBackgroundAndRemoveClearsIt() throws Exception {
        // An 8×8 solid blue PNG in the app's files directory is the image that the picker result
        // points to.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DialBackgroundChangeActivity activity = Robolectric.buildActivity(DialBackgroundChangeActivity.class).setup().get();
        View remove = activity.findViewById(R.id.btn_remove_bg);
        // With no background set, the remove button starts hidden.
        assertEquals(View.GONE, remove.getVisibility());
        activity.findViewById(R.id.btn_gallery).performClick();
        Intent pick = started(activity);
        assertEquals("GALLERY", pick.getStringExtra("source"));
        // Registered only around the result so that just its event is caught; unregistering in
        // finally keeps the object off the bus for later tests.
        EventBus.getDefault().register(this);
        try {
            Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            assertEquals(ChangeEvent.BACKGROUND_CHANGED, event);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The preference holds the file URI string, and the empty default makes a missing key
        // fail.
        assertEquals(Uri.fromFile(file).toString(), prefs().getString("dialbackground", ""));
        assertEquals(View.VISIBLE, remove.getVisibility());
        Bitmap dial = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        repository().circleDialPainter.drawDial(activity, dial, 200);
        // More than 10,000 of the 200 × 200 = 40,000 pixels must be pure blue.
        assertTrue(bluePixels(dial) > 10000);

        remove.performClick();
        assertEquals("", repository().settings.dialBackground);
        assertEquals(View.GONE, remove.getVisibility());
        // The same bitmap is drawn again, so zero blue shows that the new dial covers every pixel
        // the image had coloured.
        repository().circleDialPainter.drawDial(activity, dial, 200);
        assertEquals(0, bluePixels(dial));
    }

    /**
     * Counts only pixels that are exactly opaque blue, so blended edge pixels are left out.
     */
    static int bluePixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += bitmap.getPixel(x, y) == Color.BLUE ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void aPickerErrorShowsItsMessage() {
        DialBackgroundChangeActivity activity = Robolectric.buildActivity(DialBackgroundChangeActivity.class).setup().get();
        activity.findViewById(R.id.btn_camera).performClick();
        Intent pick = started(activity);
        assertEquals("CAMERA", pick.getStringExtra("source"));
        // Result code 64 is neither RESULT_OK nor RESULT_CANCELED; for it, the activity must show
        // the extra.error text as a toast.
        Shadows.shadowOf(activity).receiveResult(pick, 64, new Intent().putExtra("extra.error", "No camera found"));
        assertEquals("No camera found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void draggingTheClockAndTheSeekBarSaveOffsetsAndSizeAndResetClearsThem() {
        ChangePositionActivity activity = Robolectric.buildActivity(ChangePositionActivity.class).setup().get();
        // Idling lets layout finish, so the clock has a non-zero width and height for the bitmap
        // and the touch.
        idle();
        ViewClock clock = activity.findViewById(R.id.clockView);
        clock.draw(new android.graphics.Canvas(Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888)));
        // A press at three quarters of the width and mid-height lies right of centre, so the saved
        // horizontal offset must be positive and the settings must hold the same value.
        clock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, clock.getWidth() * 0.75f, clock.getHeight() / 2f, 0));
        assertTrue(prefs().getFloat("clockDx", 0f) > 0f);
        assertEquals(prefs().getFloat("clockDx", 0f), repository().settings.offsetX, 0.001f);

        ((AppCompatSeekBar) activity.findViewById(R.id.seekButton)).setProgress(20);
        // Seek-bar progress 20 must come out as a clock size of 70.
        assertEquals(70, repository().settings.clockSize);

        activity.findViewById(R.id.resetButton).performClick();
        // The default of 1 makes a removed key fail, so reset must store 0.
        assertEquals(0f, prefs().getFloat("clockDx", 1f), 0f);
        assertEquals(0f, repository().settings.offsetY, 0f);
        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBatteryButtonOpensTheBatteryOptimisationSettings() {
        BatteryOptimizeActivity activity = Robolectric.buildActivity(BatteryOptimizeActivity.class).setup().get();
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, started(activity).getAction());
    }
}
