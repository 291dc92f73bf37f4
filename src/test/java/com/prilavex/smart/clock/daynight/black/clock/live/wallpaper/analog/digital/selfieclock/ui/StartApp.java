/*
 * Walks the app's screens under a fixed 411 by 891 dp xxhdpi device and writes each one to a PNG.
 * start() builds the splash, lets its timer fire on the idled main looper, and then follows each
 * started intent through follow(), which checks the target class before building that activity.
 * save() waits, renders the given view into a bitmap and writes the file. The settings dialog is
 * shown again before each button that leaves it.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.clock.settings.ClockSettingsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host: the splash, its timer, the main screen it opens, and each screen
 * reached from there, each written as a PNG to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    /**
     * Sleeps 1.5 s of real time for the jobs, then runs 2 s of looper time so their results are
     * posted before drawing; the view must already be laid out, because a zero width or height
     * makes createBitmap throw.
     */
    static void save(View view, String name) throws Exception {
        // The clocks are drawn by their view models' jobs, which run in real time.
        Thread.sleep(1500);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists, and that result is ignored.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static <T extends Activity> T follow(Intent intent, Class<T> type) {
        // Fails if the intent names another class, then runs the activity built from that intent
        // through create, start, resume and visible.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash.getWindow().getDecorView(), "splash");
        // Five seconds of looper time let the splash's delayed start fire.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MainActivity main = follow(Shadows.shadowOf(splash).getNextStartedActivity(), MainActivity.class);
        save(main.getWindow().getDecorView(), "main");

        main.showDialogFragment();
        // Idling commits the fragment added by showDialogFragment, so the tag lookup finds it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ClockSettingsFragment settings = (ClockSettingsFragment) main.getSupportFragmentManager().findFragmentByTag(ClockSettingsFragment.class.getSimpleName());
        save(settings.getDialog().getWindow().getDecorView(), "settings");
        settings.binding.btnDialBackground.performClick();
        save(follow(Shadows.shadowOf(main).getNextStartedActivity(), DialBackgroundChangeActivity.class).getWindow().getDecorView(), "dial_background");
        main.showDialogFragment();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((ClockSettingsFragment) main.getSupportFragmentManager().findFragmentByTag(ClockSettingsFragment.class.getSimpleName())).binding.btnChangePosition.performClick();
        save(follow(Shadows.shadowOf(main).getNextStartedActivity(), ChangePositionActivity.class).getWindow().getDecorView(), "change_position");
        // Opened directly, without an intent from another screen.
        save(Robolectric.buildActivity(BatteryOptimizeActivity.class).setup().get().getWindow().getDecorView(), "battery");
        save(Robolectric.buildActivity(ScreenSaverActivity.class).setup().get().getWindow().getDecorView(), "screen_saver");
    }
}
