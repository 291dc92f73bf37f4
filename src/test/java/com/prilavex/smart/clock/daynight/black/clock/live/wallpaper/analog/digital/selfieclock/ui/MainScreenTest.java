/*
 * Holds the main-screen tests and the static helpers that other screen tests import. repository()
 * and prefs() reach the app's settings, main() launches MainActivity with an intent, click()
 * presses a view past the screen's click guard, and started() and snackbar() read what the screen
 * did. The tests cover the splash timer, the wallpaper and screen-saver buttons, the routes into
 * the settings dialog, a numeric launch action, the language choice, the mail and share intents,
 * and the premium dialog and purchase.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.clock.settings.ClockSettingsFragment;
import app.clock.viewmodel.BillingViewModel;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.AppSelfieClocks;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockFiveService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockThreeService;

import databinding.ActivityMainBinding;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import repository.CommonRepository;
import settings.CallbackDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static CommonRepository repository() {
        // Reaches the repository through the provider on the application's generated dependency
        // component.
        return (CommonRepository) ((app.di.AppComponent2) ((AppSelfieClocks) RuntimeEnvironment.getApplication()).generatedComponent()).clockRepositoryProvider.get();
    }

    static SharedPreferences prefs() {
        return repository().preferences.sharedPreferences;
    }

    /**
     * Runs everything queued on the main looper, such as UI work posted by the screen.
     */
    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets an activity of this package answer the intent, as the system's pickers and mail apps do. */
    static void resolvable(String action, String scheme) {
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The component is named "handler." plus the action, in this package, so each action gets
        // its own handler entry.
        ComponentName handler = new ComponentName(RuntimeEnvironment.getApplication(), "handler." + action);
        pm.addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        // The default category is added because implicit activity intents are matched only against
        // filters that declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(handler, filter);
    }

    static MainActivity main(Intent intent) {
        // Granted, so that the screen's own start asks for nothing.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // setup() takes the activity through create, start and resume, and idle() then runs the
        // work it posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static MainActivity click(MainActivity activity, int id) {
        // Past the screen's 500 ms guard against double clicks.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        idle();
        return activity;
    }

    static Intent started(Activity activity) {
        // Returns and removes the next activity that the given activity started, or null if there
        // is none.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    static String snackbar(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no snackbar is showing.
        return text == null ? null : text.getText().toString();
    }

    static boolean settingsShown(FragmentActivity activity) {
        // The settings fragment is looked up by its class's simple name, which is used as its tag.
        return activity.getSupportFragmentManager().findFragmentByTag(ClockSettingsFragment.class.getSimpleName()) != null;
    }

    @After
    public void clearPurchases() {
        // OWNED is static, so purchases added in one test are cleared before the next test runs.
        BillingClient.OWNED.clear();
    }

    @Test
    public void theSplashOpensTheMainScreenWhenItsTimerRunsOut() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started at 4.9 s and the main screen has started by 5.1 s, so the splash
        // timer ends between the two.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(started(splash));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With the premium flag set, the splash hands over within 2.1 s.
        prefs().edit().putBoolean("isPremium", true).commit();
        SplashActivity adFree = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(MainActivity.class.getName(), started(adFree).getComponent().getClassName());
    }

    @Test
    public void theWallpaperButtonOpensThePickerOnTheShownPagesService() {
        MainActivity activity = main(new Intent());
        click(activity, R.id.btn_live_wallpaper);
        // When no activity can take the live-wallpaper intent, the screen shows this snackbar
        // instead of starting one.
        assertEquals(activity.getString(R.string.wallpaper_not_supported), snackbar(activity));

        resolvable("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", null);
        ((ActivityMainBinding) activity.getBinding()).viewPager.setCurrentItem(3, false);
        click(activity, R.id.btn_live_wallpaper);
        // Page 3 maps to the third analog clock's service, which the picker intent carries as its
        // live-wallpaper component extra.
        ComponentName service = started(activity).getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(AnalogClockThreeService.class.getName(), service.getClassName());
    }

    @Test
    public void theScreenSaverButtonSavesTheShownClockAndSaysSo() {
        // The phone-state permission is granted first; without it the button asks for the
        // permission instead, as the next test shows.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        MainActivity activity = main(new Intent());
        ((ActivityMainBinding) activity.getBinding()).viewPager.setCurrentItem(4, false);
        click(activity, R.id.btn_screensaver);
        // The index of the shown page, 4, is saved as the screen-saver clock.
        assertEquals(4, prefs().getInt("screensaverclock", -1));
        assertTrue(prefs().getBoolean("screensaverenable", false));
        assertEquals("This clock is now the screen saver", snackbar(activity));
        assertEquals("Stop screen saver", ((ActivityMainBinding) activity.getBinding()).screensaverLabel.getText().toString());

        click(activity, R.id.btn_screensaver);
        // The default of 0 makes this fail unless the second click really stores -1.
        assertEquals(-1, prefs().getInt("screensaverclock", 0));
        assertEquals("Set as screen saver", ((ActivityMainBinding) activity.getBinding()).screensaverLabel.getText().toString());
    }

    @Test
    public void withoutThePhonePermissionTheScreenSaverButtonAsksForIt() {
        MainActivity activity = click(main(new Intent()), R.id.btn_screensaver);
        // Nothing is saved when the permission is missing.
        assertEquals(-1, prefs().getInt("screensaverclock", -1));
        assertEquals("android.permission.READ_PHONE_STATE", Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void theSettingsButtonTheSettingsActionAndAFinishedAdOpenTheSettingsDialog() {
        MainActivity activity = click(main(new Intent()), R.id.btn_clock_settings);
        assertTrue(settingsShown(activity));

        // Launching with the "widget_setting_action" action, the one the wallpaper's double tap
        // sends, opens the settings on start.
        assertTrue(settingsShown(main(new Intent("widget_setting_action"))));

        MainActivity afterAd = main(new Intent());
        long before = System.currentTimeMillis();
        // The ad-completion callback is called directly with argument 2; it must open the settings
        // and move lastActionTimeMillis to at least the time read before the call.
        afterAd.onAdCompleted(2);
        idle();
        assertTrue(settingsShown(afterAd));
        assertTrue(afterAd.lastActionTimeMillis >= before);
    }

    @Test
    public void aNumericActionOpensThatPagesWallpaper() {
        resolvable("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", null);
        MainActivity activity = main(new Intent("5"));
        // A numeric action selects that page on launch and opens the picker for its service, here
        // the fifth analog clock's.
        assertEquals(5, ((ActivityMainBinding) activity.getBinding()).viewPager.getCurrentItem());
        ComponentName service = started(activity).getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(AnalogClockFiveService.class.getName(), service.getClassName());
    }

    @Test
    public void theChosenLanguageIsSavedAndTheScreenRestartsInIt() {
        // A voice for "hi" is made available so that the speaker can switch to it.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("hi"));
        MainActivity activity = click(main(new Intent()), R.id.btn_language);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list entry at index 4 is the one that the assertions below expect to be "hi".
        dialog.getListView().performItemClick(null, 4, 4);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(4, prefs().getInt("appLanguage", 0));
        assertEquals("hi", Shadows.shadowOf(repository().timeSpeaker.tts).getCurrentLanguage().getLanguage());
        Intent restart = started(activity);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK on the restart intent makes the restarted screen replace the old task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Launching with the restart intent must give resources whose first locale is "hi".
        MainActivity restarted = main(restart);
        assertEquals("hi", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void feedbackAndErrorReportsGoByMailShareByChooser() {
        MainActivity activity = click(main(new Intent()), R.id.btn_report_error);
        Intent chooser = started(activity);
        // The error report goes through a chooser, so no mail handler is needed; the ACTION_SEND
        // intent is the chooser's EXTRA_INTENT.
        Intent report = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, report.getAction());
        assertEquals("Error report", report.getStringExtra(Intent.EXTRA_SUBJECT));

        // Feedback needs an activity that handles SENDTO with the mailto scheme; once one exists,
        // the mail intent is started directly.
        resolvable(Intent.ACTION_SENDTO, "mailto");
        Intent mail = started(click(activity, R.id.btn_feedback));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body carries device details, including the SDK_INT line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("SDK_INT :35"));

        Intent share = started(click(activity, R.id.btn_share)).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));
    }

    @Test
    public void removeAdsShowsThePremiumDialogAndAPurchaseHidesButtonAndBanner() {
        MainActivity activity = click(main(new Intent()), R.id.btn_remove_ads);
        // The premium dialog is a CallbackDialogFragment, tagged with its class's simple name.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(CallbackDialogFragment.class.getSimpleName()) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ActivityMainBinding binding = (ActivityMainBinding) activity.getBinding();
        // Confirming the dialog without a purchase leaves the remove-ads button showing.
        assertEquals(View.VISIBLE, binding.btnRemoveAds.getVisibility());

        BillingClient.OWNED.add(new Purchase(Collections.singletonList("com.prilavex.selfieclock.tendoller"), Purchase.PurchaseState.PURCHASED));
        BillingViewModel billing = (BillingViewModel) activity.viewModel.getValue();
        // The billing view model is cycled through onDestroy and onCreate after the purchase is
        // added to OWNED; afterwards the button and the ad container must both be gone.
        billing.onDestroy(activity);
        billing.onCreate(activity);
        idle();
        assertEquals(View.GONE, binding.btnRemoveAds.getVisibility());
        assertEquals(View.GONE, binding.adContainer.getVisibility());
    }
}
