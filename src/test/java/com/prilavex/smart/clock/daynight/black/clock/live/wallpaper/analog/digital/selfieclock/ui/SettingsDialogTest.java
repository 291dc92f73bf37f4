/*
 * Robolectric checks of the clock settings dialog opened from the main screen: each control writes
 * its preference key, the repository's settings object shows the new value, and a change event is
 * posted on the default EventBus. open() clicks the settings button and finds
 * ClockSettingsFragment by its class's simple name, whose binding exposes the controls. field()
 * reads a public settings field by name through reflection, so one table of checkbox, preference
 * key and field name can drive a single loop. Further cases pick a colour, set timer times, follow
 * buttons to other screens and dismiss the dialog.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui;

import static com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainScreenTest.click;
import static com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainScreenTest.idle;
import static com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainScreenTest.main;
import static com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainScreenTest.prefs;
import static com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainScreenTest.repository;
import static com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;

import app.clock.databinding.SettingsBinding;
import app.clock.settings.ClockSettingsFragment;

import com.flask.colorpicker.ColorPickerView;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;

import config.ClockSettings;

import event.ChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {
    /**
     * Collects each ChangeEvent delivered while this instance is registered; only the first case
     * registers it.
     */
    public final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ChangeEvent event) {
        events.add(event);
    }

    /**
     * Clicks the main screen's settings button, then finds the fragment by the tag it is shown
     * under; the lookup gives null if it was not added.
     */
    static ClockSettingsFragment open(MainActivity activity) {
        click(activity, R.id.btn_clock_settings);
        return (ClockSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(ClockSettingsFragment.class.getSimpleName());
    }

    /**
     * A wrong name throws NoSuchFieldException and fails the case; primitive values come back
     * boxed, hence the boxed comparison below.
     */
    static Object field(ClockSettings settings, String name) throws Exception {
        return ClockSettings.class.getField(name).get(settings);
    }

    @Test
    public void everyControlSavesItsKeyAndTheRefreshedSettingsShowIt() throws Exception {
        SettingsBinding b = open(main(new Intent())).binding;
        // Registered only after opening, so events from the controls below are recorded, and
        // unregistered in finally so a failure does not leave it on the shared bus.
        EventBus.getDefault().register(this);
        try {
            // Progress 30 is saved as a clock size of 80, both in preferences and in the refreshed
            // settings.
            b.sbClockSize.setProgress(30);
            assertEquals(80, prefs().getInt("clocksize", 0));
            assertEquals(80, repository().settings.clockSize);
            assertTrue(events.contains(ChangeEvent.SETTINGS_CHANGED));

            // Each row holds a checkbox, the preference key it writes and the ClockSettings field
            // that key feeds.
            Object[][] boxes = {{b.cbShowDigitalClock, "showdigitalclock", "showDigitalClock"}, {b.cbShowDate, "showdate", "showDate"},
                    {b.cbShowDialNumber, "showdialnumber", "showDialNumber"}, {b.cbHideSlideToUnlock, "HideSlideToUnlockLabel", "hideSlideToUnlock"},
                    {b.cbHandMarker, "prefKeyHandMarker", "handMarker"}, {b.cbShowSecond, "showsecond", "showSecond"},
                    {b.cbHandTail, "prefKeyHandTail", "handTail"}, {b.cbSpeak, "isspeak", "speak"},
                    {b.cbSpeakPeriodically, "speektimeperiodically", "speakPeriodically"},
                    {b.cbInterval5Minute, "Interval5minute", "interval5Minute"}, {b.cbInterval10Minute, "Interval10minute", "interval10Minute"},
                    {b.cbInterval15Minute, "Interval15minute", "interval15Minute"}, {b.cbInterval20Minute, "Interval20minute", "interval20Minute"},
                    {b.cbInterval25Minute, "Interval25minute", "interval25Minute"}, {b.cbInterval30Minute, "Interval30minute", "interval30Minute"},
                    {b.cbInterval45Minute, "Interval45minute", "interval45Minute"}, {b.cbInterval50Minute, "Interval50minute", "interval50Minute"},
                    {b.cbInterval1Hour, "Interval1hour", "interval1Hour"}};
            for (Object[] box : boxes) {
                CompoundButton button = (CompoundButton) box[0];
                // The expected value is the opposite of the current state, so the loop holds
                // whatever the defaults are.
                boolean checked = !button.isChecked();
                button.performClick();
                // The default given to getBoolean is the opposite value, so a key that was never
                // written fails instead of matching by chance.
                assertEquals((String) box[1], checked, prefs().getBoolean((String) box[1], !checked));
                assertEquals((String) box[2], (Object) checked, field(repository().settings, (String) box[2]));
            }
            // After the loop has toggled the speak options, the row of speaking intervals is
            // shown.
            assertEquals(View.VISIBLE, b.llSpeakTimeInterval.getVisibility());

            b.rb12Hour.performClick();
            assertTrue(repository().settings.is12Hour);
            b.rbScreenSaverType2.performClick();
            assertEquals(2, repository().settings.screenSaverType);
            ((AppCompatRadioButton) b.rgFontStyle.getChildAt(3)).performClick();
            assertEquals(3, repository().settings.fontStyle);
            // Text edits save at once, with no confirm step.
            b.etCustomText.setText("Good morning");
            assertEquals("Good morning", repository().settings.customText);

            b.btnChooseOption.performClick();
            // The hand-style list opens as an AlertDialog; clicking its item at position 2 sets
            // hand style 2.
            AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
            list.getListView().performItemClick(null, 2, 2);
            assertEquals(2, repository().settings.handStyle);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aColourPickedInTheDialogLandsInItsSlotAndSwatch() {
        SettingsBinding b = open(main(new Intent())).binding;
        b.btnColor3.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker sits inside the dialog's view tree, so find() searches it by type.
        ColorPickerView picker = (ColorPickerView) find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // A down and an up at 80% of the width and half the height select a colour; the case keeps
        // whatever colour that gives rather than a fixed value.
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() * 0.8f, picker.getHeight() * 0.5f, 0));
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, picker.getWidth() * 0.8f, picker.getHeight() * 0.5f, 0));
        int picked = picker.getSelectedColor();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The colour reaches preferences and settings once the main looper has run.
        idle();
        assertEquals(picked, prefs().getInt("color3", 0));
        assertEquals(picked, repository().settings.colorSlot3);
        assertEquals(picked, b.tvColor3.getSolidColors());
    }

    /**
     * Depth-first search from view, returning the first view of the given type in child order, or
     * null when there is none.
     */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theTimersOkSavesTheStartAndEndTimesItShows() {
        SettingsBinding b = open(main(new Intent())).binding;
        b.btnTimerDialog.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.TextView) dialog.findViewById(R.id.tv_start_time)).setText("06:30");
        ((android.widget.TextView) dialog.findViewById(R.id.tv_end_time)).setText("21:15");
        dialog.findViewById(R.id.btn_timer_ok).performClick();
        assertEquals("06:30", repository().settings.speakStartTime.toString());
        assertEquals("21:15", prefs().getString("speakendtime", null));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void itsButtonsOpenTheirScreensAndTheCloseItemDismissesIt() {
        MainActivity activity = main(new Intent());
        // The dialog is opened again before each of these buttons, whose click starts another
        // screen.
        open(activity).binding.btnDialBackground.performClick();
        idle();
        assertEquals(DialBackgroundChangeActivity.class.getName(), started(activity).getComponent().getClassName());
        open(activity).binding.btnChangePosition.performClick();
        idle();
        assertEquals(ChangePositionActivity.class.getName(), started(activity).getComponent().getClassName());

        SettingsBinding b = open(activity).binding;
        b.btnDeskClock.performClick();
        // The desk clock button opens its store page through a market URI.
        assertEquals("market://details?id=com.google.android.deskclock", started(activity).getDataString());
        b.btnMessageDialog.performClick();
        // The message dialog's positive button leads to the battery optimization settings list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_message_positive).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, started(activity).getAction());

        // The toolbar's close item removes the fragment once the main looper has run.
        b.toolbar.getMenu().performIdentifierAction(R.id.menu_close, 0);
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ClockSettingsFragment.class.getSimpleName()));
    }
}
