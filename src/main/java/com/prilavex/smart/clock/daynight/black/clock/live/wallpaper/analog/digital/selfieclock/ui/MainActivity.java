/*
 * Runs the main clock screen: a pager of clock faces with buttons that open the live wallpaper
 * picker, toggle the screensaver, and show settings, purchase, mail, share and language dialogs.
 * Wallpaper, screensaver and settings can be gated by an ad: the caller passes a position code to
 * showAd, and onAdCompleted maps it back (0, 1, 2) and stamps lastActionTimeMillis, which
 * showAdOrProceed reads to space out ads. onCreate starts the update, topic and permission work,
 * onResume asks for a review and rechecks updates, and onDestroy unregisters the install listener.
 * Screensaver state is a page index under "screensaverclock" (-1 for none) plus an enable flag.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui;

import app.clock.viewmodel.BillingViewModel;

import app.notification.TopicSubscriptionLogger;

import android.app.Activity;
import android.app.ComponentCaller;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import adapter.ClockPagerAdapter;
import databinding.ActivityMainBinding;
import app.ui.helpers.LanguageClickListener;
import helpers.ScreenSaverHelper;
import app.ui.AppUpdateListener;
import app.ui.EventHandler;
import app.ui.MainActivityBase;
import app.ui.MainActivityHolder;
import app.ui.MainViewModelProvider;
import app.ads.AdManager;
import app.notification.ClockNotificationManager;
import app.notification.NotificationHelper;
import app.prefs.PreferenceStore;
import repository.CommonRepository;
import settings.CallbackDialogFragment;
import app.clock.settings.ClockSettingsFragment;
import app.clock.settings.ColorChoiceListener;
import app.clock.settings.NoOpClickListener;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockEightService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockFiveService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockFourService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockNineService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockOneService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockSevenService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockSixService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockTenService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockThreeService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockTwoService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.DigitalClockService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.MinimalClockService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.RomanClockService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.WidgetAndScreenSaverService;

import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import r4.g_2;

/**
 * Acts as its own click handler for every toolbar and drawer button, as the EasyPermissions
 * callback target for the phone-state request, and as the ad listener that resumes an action once
 * an ad has finished.
 */
public final class MainActivity extends MainActivityBase implements View.OnClickListener, EasyPermissions.PermissionCallbacks, AdManager.AdListener {
    public static final int ZERO = 0;
    /**
     * Starts at 0 by Java default. When it is 0, onDestroy unregisters installStateListener; when
     * it is 1, onResume queries update info again. No other value is tested here.
     */
    public int appUpdateState;
    /**
     * Created in onCreate. Each read is null-checked, and a null throws an uninitialized-property
     * exception that the surrounding catch absorbs, so update work is skipped rather than
     * crashing.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Built on the first onResume outside the free trial and reused on later resumes, so the
     * factory runs once per activity instance.
     */
    public ReviewManager reviewManager;
    /**
     * Holds the last settings dialog shown, so the next showDialogFragment call can dismiss that
     * dialog before it adds a new one.
     */
    public ClockSettingsFragment dialogFragment;
    public ClockPagerAdapter pagerAdapter;
    /**
     * The page index taken from a numeric intent action. A failed parse resets it to 0.
     */
    public int pendingClockPosition;
    /**
     * Must be assigned before onCreate runs, because onCreate reads it through getCommonRepository
     * outside any try block, and a null there throws and aborts creation.
     */
    public CommonRepository commonRepository;
    /**
     * Read inside onCreate's try block. If it is still null, the thrown exception is caught, so
     * neither the topic subscription nor the notification permission request happens.
     */
    public ClockNotificationManager clockNotificationUseCase;
    /**
     * Registered while the activity is being constructed, because AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED.
     */
    public final ActivityResultLauncher permissionLauncher;
    /**
     * The same instance has to be passed to unregisterListener in onDestroy, so it is created once
     * and kept in a final field.
     */
    public final MainActivityHolder installStateListener;
    public final ViewModelLazy viewModel;
    /**
     * Starts at 40000 ms on the epoch clock, so on the first showAdOrProceed call
     * currentTimeMillis minus 40000 is far above 22000 and the throttle does not suppress the ad.
     * onAdCompleted overwrites it with the real time.
     */
    public long lastActionTimeMillis = 40000L;

    public MainActivity() {
        MainViewModelProvider viewModelProvider0 = new MainViewModelProvider(0, this);
        MainViewModelProvider viewModelProvider1 = new MainViewModelProvider(1, this);
        MainViewModelProvider viewModelProvider2 = new MainViewModelProvider(2, this);
        // ViewModelLazy takes the class, then the store, factory and extras producers, so provider
        // 1 supplies the store, 0 the factory and 2 the extras. The view model is created on the
        // first getValue in onCreate.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BillingViewModel.class), viewModelProvider1, viewModelProvider0, viewModelProvider2);

        this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new NotificationPermissionCallback(28));
        this.installStateListener = new MainActivityHolder(this);
    }

    /**
     * Kotlin lateinit-style access: a null field throws UninitializedPropertyAccessException. The
     * throw null line is unreachable, because the Intrinsics call throws first.
     */
    public final CommonRepository getCommonRepository() {
        CommonRepository repository = this.commonRepository;
        if (repository != null) {
            return repository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        FragmentManager fm = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");

        // The adapter is created from the support fragment manager and lifecycle before
        // super.onCreate is called.
        this.pagerAdapter = new ClockPagerAdapter(fm, this.getLifecycle());
        super.onCreate(savedInstanceState);
        // The view model is first resolved here, after super.onCreate, and observes the activity
        // lifecycle from then on.
        this.getLifecycle().addObserver((BillingViewModel) this.viewModel.getValue());
        // Makes this activity the ads helper's listener, so a finished ad can call onAdCompleted
        // with the position code that showAd was given.
        this.getCommonRepository().adsHelper.adListener = this;
        try {
            // The outer catch covers a failure in the factory itself. The inner catch covers
            // getAppUpdateInfo and listener setup. Both only build a failure object and drop it,
            // so onCreate carries on either way.
            AppUpdateManager appUpdateManager0 = AppUpdateManagerFactory.create(this.getApplicationContext());
            this.appUpdateManager = appUpdateManager0;

            try {
                if(appUpdateManager0 != null) {
                    Task task0 = appUpdateManager0.getAppUpdateInfo();
                    // The listener receives the update info asynchronously once the task succeeds.
                    // A failed task has no listener here, so nothing happens.
                    AppUpdateListener appUpdateListener = new AppUpdateListener(this, this, 1);
                    task0.addOnSuccessListener(new EventHandler(2, appUpdateListener));
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
            }
            catch(Throwable throwable2) {
                ResultKt.createFailure(throwable2);
            }
        }
        catch(Throwable throwable3) {
            ResultKt.createFailure(throwable3);
        }
        // The topic subscription runs first and does not block on its result. Its failure is only read
        // back and does not stop the permission check.
        try {
            ClockNotificationManager clockNotificationUseCase0 = this.clockNotificationUseCase;
            if(clockNotificationUseCase0 != null) {
                NotificationHelper notificationHelper0 = clockNotificationUseCase0.notificationHelper;
                Object messagingResult;
                try {
                    FirebaseMessaging messaging = notificationHelper0.messaging;
                    // messagingResult holds either the returned Task or a failure object. A
                    // failure object appears only when the call throws synchronously; an
                    // asynchronous failure reaches the completion listener instead.
                    messagingResult = messaging.subscribeToTopic("all").addOnCompleteListener(new TopicSubscriptionLogger(29, notificationHelper0));
                }
                catch(Throwable throwable5) {
                    messagingResult = ResultKt.createFailure(throwable5);
                }
                Object failure = messagingResult;
                if(failure instanceof Result.Failure) {
                    ((Result.Failure) failure).exception.getMessage();
                }
                int api = Build.VERSION.SDK_INT;
                // Android 13+ needs the notification permission at runtime
                if(api >= 33) {
                    ClockNotificationManager clockNotificationUseCase1 = this.clockNotificationUseCase;
                    if(clockNotificationUseCase1 != null) {
                        NotificationHelper notificationHelper1 = clockNotificationUseCase1.notificationHelper;
                        // A result of 0 is PackageManager.PERMISSION_GRANTED. The context checked
                        // is the notification helper's, not the activity's.
                        boolean granted = api < 33 ? true : ContextCompat.checkSelfPermission(notificationHelper1.context, "android.permission.POST_NOTIFICATIONS") == 0;
                        if(!granted) {
                            // Opens the system permission prompt. The answer goes to the callback
                            // registered in the constructor, not to onRequestPermissionsResult.
                            this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("clockNotificationUseCase");
                        throw null;
                    }
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("clockNotificationUseCase");
                throw null;
            }
        }
        catch(Throwable throwable4) {
            ResultKt.createFailure(throwable4);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Unregistration is tied to state 0. In any other state the listener stays registered
            // on the manager after this activity is destroyed.
            if(this.appUpdateState == 0) {
                AppUpdateManager appUpdateManager0 = this.appUpdateManager;
                if(appUpdateManager0 != null) {
                    MainActivityHolder installStateListener = this.installStateListener;
                    // The manager object serves as the lock, so this unregistration cannot
                    // interleave with other code that synchronizes on the same manager.
                    synchronized(appUpdateManager0) {
                        appUpdateManager0.unregisterListener(installStateListener);
                    }
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
            }
        }
        catch(Throwable throwable0) {
            ResultKt.createFailure(throwable0);
        }
    }

    @Override
    public final void onNewIntent(Intent intent, ComponentCaller caller) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(caller, "caller");
        super.onNewIntent(intent, caller);
    }

    // Below API 35 the system calls only this form; the launch intent and later ones come here.
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        if(action != null) {
            // The match ignores case. It goes through the ad gate with its 22-second throttle,
            // exactly like the settings button.
            if(action.equalsIgnoreCase("widget_setting_action")) {
                this.showAdOrProceed();
                return;
            }
            Object result;
            try {
                // A numeric action selects the clock page to open
                if(!StringsKt.isBlank(action)) {
                    // Example: action "3" sets page 3, and openLiveWallpaper then chooses
                    // AnalogClockThreeService for that page. Action "abc" throws
                    // NumberFormatException before the pager is touched, so the catch records a
                    // failure and the field is reset to 0. A blank action skips both steps.
                    this.pendingClockPosition = Integer.parseInt(action);
                    ActivityMainBinding binding0 = (ActivityMainBinding) this.getBinding();
                    binding0.viewPager.setCurrentItem(this.pendingClockPosition);
                    this.openLiveWallpaper();
                }
                result = Unit.INSTANCE;
            }
            catch(Throwable throwable0) {
                result = ResultKt.createFailure(throwable0);
            }
            if(result instanceof Result.Failure) {
                this.pendingClockPosition = 0;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // The review flow is requested on every resume while the trial is not active. The
            // actual launch happens in the completion listener once the request task finishes.
            if(!this.isFreeTrialPeriodActive()) {
                if(this.reviewManager == null) {
                    Context applicationContext = this.getApplicationContext();
                    // Uses the application context's own application context when one exists, and
                    // falls back to the outer context if it returns null.
                    Context context0 = applicationContext.getApplicationContext();
                    if(context0 == null) {
                        context0 = applicationContext;
                    }
                    this.reviewManager = ReviewManagerFactory.create(context0);
                }
                ReviewManager reviewManager0 = this.reviewManager;
                if(reviewManager0 != null) {
                    Task task0 = reviewManager0.requestReviewFlow();
                    Intrinsics.checkNotNullExpressionValue(task0, "requestReviewFlow(...)");
                    task0.addOnCompleteListener(new ReviewFlowLauncher(14, this, this));
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                    throw null;
                }
            }
        }
        catch(Throwable throwable0) {
            ResultKt.createFailure(throwable0);
        }
        try {
            SharedPreferences sharedPreferences0 = this.getCommonRepository().preferences.sharedPreferences;
            // -1 is the "no screensaver" default. Pager indexes start at 0, so with the default
            // the label is left untouched. Nothing here resets the label when the pages differ.
            int screensaverClock = sharedPreferences0.getInt("screensaverclock", -1);
            ActivityMainBinding binding1 = (ActivityMainBinding) this.getBinding();
            if(screensaverClock == binding1.viewPager.getCurrentItem()) {
                ((ActivityMainBinding) this.getBinding()).screensaverLabel.setText(this.getString(2131952004));
            }
        }
        catch(Throwable throwable1) {
            ResultKt.createFailure(throwable1);
        }
        try {
            // State 1 makes every resume query the update info again until some other code changes
            // the state.
            if(this.appUpdateState == 1) {
                AppUpdateManager appUpdateManager0 = this.appUpdateManager;
                if(appUpdateManager0 != null) {
                    Task task1 = appUpdateManager0.getAppUpdateInfo();
                    AppUpdateListener appUpdateListener = new AppUpdateListener(this, this, 0);
                    task1.addOnSuccessListener(new EventHandler(1, appUpdateListener));
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
            }
        }
        catch(Throwable throwable2) {
            ResultKt.createFailure(throwable2);
        }
    }

    /**
     * Position codes match the showAd callers: 0 from the live wallpaper button, 1 from the
     * screensaver button, 2 from showAdOrProceed. The timestamp is taken before the switch, so
     * even an unknown code restarts the 22-second ad spacing.
     */
    public final void onAdCompleted(int position) {
        this.lastActionTimeMillis = System.currentTimeMillis();
        switch(position) {
            case 0: {
                this.openLiveWallpaper();
                return;
            }
            case 1: {
                this.methodRequiresPermission();
                return;
            }
            case 2: {
                this.showDialogFragment();
                return;
            }
        }
    }

    /**
     * Example: an ad finished at t=100000 ms, so a call at 115000 gives 15000 < 22000 and the
     * dialog opens without an ad. A call at 125000 gives 25000, so an ad is shown, and its
     * completion comes back as position 2 to onAdCompleted, which opens the dialog.
     */
    public final void showAdOrProceed() {
        CommonRepository repository = this.getCommonRepository();
        if(repository.isPremium() || !this.getCommonRepository().adsHelper.isAdReady()) {
            this.showDialogFragment();
            return;
        }
        if(System.currentTimeMillis() - this.lastActionTimeMillis < 22000L) {
            this.showDialogFragment();
            return;
        }
        this.getCommonRepository().adsHelper.showAd(2, this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied on this
        // activity and, when every permission was granted, runs the method annotated with the same
        // request code. For 666 that is methodRequiresPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Shows at most one settings dialog per call, for the first permission in the list that fails
     * the rationale check. An empty list does nothing.
     */
    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
        PermissionHelper permissionHelper = PermissionHelper.newInstance(this);
        for(Object item: perms) {
            String perm = (String)item;
            // When rationale may still be shown, the user denied only this time and can be asked
            // again, so the permission is skipped. A false result after a denial means the system
            // prompt will not appear again, so the settings screen is offered.
            if(permissionHelper.shouldShowRequestPermissionRationale(perm)) {
                continue;
            }
            // The dialog's default texts and request code 16061, which it uses for its result too.
            new AppSettingsDialog.Builder(this).build().show();
            break;
        }
    }

    // A grant runs the method annotated with its request code again.
    @Override
    public final void onPermissionsGranted(int requestCode, List perms) {
    }

    /**
     * Entered directly from the screensaver button or from an ad completion, and again by
     * EasyPermissions after request 666 is granted. This is how the toggle finishes once
     * phone-state access arrives.
     */
    @AfterPermissionGranted(666)
    public final void methodRequiresPermission() {
        if(EasyPermissions.hasPermissions(this, "android.permission.READ_PHONE_STATE")) {
            CommonRepository repository = this.getCommonRepository();
            SharedPreferences sharedPreferences0 = repository.preferences.sharedPreferences;
            int screensaverClock = sharedPreferences0.getInt("screensaverclock", -1);
            ActivityMainBinding binding0 = (ActivityMainBinding) this.getBinding();
            // Example: stored 2 and current page 2 with the helper ready turns the screensaver
            // off. Stored 2 and current page 5 moves it to page 5. When the helper is not ready,
            // the last branch prepares it and enables the current page, even if that page was
            // already stored.
            boolean isScreensaverPage = screensaverClock == binding0.viewPager.getCurrentItem();
            if(isScreensaverPage && ScreenSaverHelper.isReady(this)) {
                // The shown clock is already the screensaver: turn it off
                SharedPreferences.Editor editor0 = this.getCommonRepository().preferences.sharedPreferences.edit();
                editor0.putInt("screensaverclock", -1);
                editor0.apply();
                SharedPreferences.Editor editor1 = this.getCommonRepository().preferences.sharedPreferences.edit();
                editor1.putBoolean("screensaverenable", false);
                editor1.apply();
                String disabledText = this.getString(2131951853);
                Intrinsics.checkNotNullExpressionValue(disabledText, "getString(...)");
                this.showSnackbar(disabledText, false);
                ActivityMainBinding binding1 = (ActivityMainBinding) this.getBinding();
                binding1.screensaverLabel.setText(this.getString(2131951982));
                // The background service is stopped only when no widget is active and the screen
                // saver manager is inactive, because either of them may still need the service.
                if(!ScreenSaverHelper.hasActiveWidgets(this)) {
                    CommonRepository repository1 = this.getCommonRepository();
                    if(!repository1.screenSaverManager.isActive) {
                        this.stopService(new Intent(this, WidgetAndScreenSaverService.class));
                    }
                }
            }
            else if(!isScreensaverPage && ScreenSaverHelper.isReady(this)) {
                CommonRepository repository2 = this.getCommonRepository();
                ActivityMainBinding binding2 = (ActivityMainBinding) this.getBinding();
                int currentItem = binding2.viewPager.getCurrentItem();
                SharedPreferences.Editor editor2 = repository2.preferences.sharedPreferences.edit();
                editor2.putInt("screensaverclock", currentItem);
                editor2.apply();
                SharedPreferences.Editor editor3 = this.getCommonRepository().preferences.sharedPreferences.edit();
                editor3.putBoolean("screensaverenable", true);
                editor3.apply();
                String enabledText = this.getString(2131951854);
                Intrinsics.checkNotNullExpressionValue(enabledText, "getString(...)");
                this.showSnackbar(enabledText, true);
                ((ActivityMainBinding) this.getBinding()).screensaverLabel.setText(this.getString(2131952004));
            }
            else {
                ScreenSaverHelper.prepare(this);
                CommonRepository repository3 = this.getCommonRepository();
                ActivityMainBinding binding3 = (ActivityMainBinding) this.getBinding();
                int currentItem1 = binding3.viewPager.getCurrentItem();
                SharedPreferences.Editor editor4 = repository3.preferences.sharedPreferences.edit();
                editor4.putInt("screensaverclock", currentItem1);
                editor4.apply();
                SharedPreferences.Editor editor5 = this.getCommonRepository().preferences.sharedPreferences.edit();
                editor5.putBoolean("screensaverenable", true);
                editor5.apply();
                String enabledText = this.getString(2131951854);
                Intrinsics.checkNotNullExpressionValue(enabledText, "getString(...)");
                this.showSnackbar(enabledText, true);
                ((ActivityMainBinding) this.getBinding()).screensaverLabel.setText(this.getString(2131952004));
            }
            CommonRepository screensaverRepository = this.getCommonRepository();
            // Runs after each of the three branches, under the repository's lock, so the manager
            // reloads the preferences just written by apply().
            synchronized(screensaverRepository) {
                screensaverRepository.screenSaverManager.refresh();
            }
            return;
        }
        String requestedRationale = this.getString(2131951953);
        String[] phonePermissions = new String[]{"android.permission.READ_PHONE_STATE"};
        PermissionHelper permissionHelper = PermissionHelper.newInstance(this);
        // Uses a built-in fallback text only when the supplied rationale string is null.
        String rationale = requestedRationale == null ? permissionHelper.getContext().getString(2131951958) : requestedRationale;
        String okText = permissionHelper.getContext().getString(android.R.string.ok);
        String cancelText = permissionHelper.getContext().getString(android.R.string.cancel);
        String[] permissions1 = (String[])phonePermissions.clone();
        // Repeats the EasyPermissions request flow inline. If the permission arrived between the
        // first check and this one, a result array of 0s (PERMISSION_GRANTED) is built and fed
        // back under request code 666, which runs this method again through its annotation.
        if(EasyPermissions.hasPermissions(permissionHelper.getContext(), ((String[])permissions1.clone()))) {
            // Already granted: report every permission as granted
            String[] permissions = (String[])permissions1.clone();
            int[] grantResults = new int[permissions.length];
            for(int i = 0; i < permissions.length; ++i) {
                grantResults[i] = 0;
            }
            EasyPermissions.onRequestPermissionsResult(666, permissions, grantResults, permissionHelper.getHost());
            return;
        }
        String[] permissions = (String[])permissions1.clone();
        for(String perm : permissions) {
            if(permissionHelper.shouldShowRequestPermissionRationale(perm)) {
                // The rationale dialog carries request code 666, so confirming it leads to the
                // same result path as a direct request. The -1 passes no custom theme.
                permissionHelper.showRequestPermissionRationale(rationale, okText, cancelText, -1, 666, permissions);
                return;
            }
        }
        // The answer comes back through onRequestPermissionsResult, which hands it to
        // EasyPermissions.
        permissionHelper.directRequestPermissions(666, permissions);
    }

    @Override
    public void onClick(View v) {
        ((ActivityMainBinding) this.getBinding()).drawerLayout.closeDrawers();
        // Ignore clicks that come within 500 ms of the previous one
        if(SystemClock.elapsedRealtime() - this.lastUpdate < 500L) {
            return;
        }
        this.lastUpdate = SystemClock.elapsedRealtime();
        // A null view gives a null id, which matches no branch, so such a click only closes the
        // drawers.
        Integer viewId = v == null ? null : v.getId();
        // Menu button: when the start drawer is open, it is closed;
        // otherwise it is opened. The icon changes to match.
        if(viewId != null && viewId == R.id.btn_menu) {
            if(((ActivityMainBinding) this.getBinding()).drawerLayout.isDrawerOpen(Gravity.START)) {
                ((ActivityMainBinding) this.getBinding()).toolbar.menuButton.setImageResource(R.drawable.ic_menu);
                ((ActivityMainBinding) this.getBinding()).drawerLayout.closeDrawers();
                return;
            }
            ((ActivityMainBinding) this.getBinding()).toolbar.menuButton.setImageResource(R.drawable.ic_close);
            DrawerLayout drawerLayout = ((ActivityMainBinding) this.getBinding()).drawerLayout;
            // Throws when the layout has no drawer at the start edge.
            drawerLayout.openDrawer(Gravity.START);
            return;
        }
        if(viewId != null && viewId == R.id.btn_clock_settings) {
            this.showAdOrProceed();
            return;
        }
        if(viewId != null && viewId == R.id.btn_live_wallpaper) {
            // Unlike the settings button, this and the screensaver button have no 22-second
            // throttle. They show an ad whenever one is ready and the user is not premium.
            CommonRepository repository1 = this.getCommonRepository();
            if(repository1.isPremium() || !this.getCommonRepository().adsHelper.isAdReady()) {
                this.openLiveWallpaper();
                return;
            }
            this.getCommonRepository().adsHelper.showAd(0, this);
            return;
        }
        if(viewId != null && viewId == R.id.btn_screensaver) {
            CommonRepository repository2 = this.getCommonRepository();
            if(repository2.isPremium() || !this.getCommonRepository().adsHelper.isAdReady()) {
                this.methodRequiresPermission();
                return;
            }
            this.getCommonRepository().adsHelper.showAd(1, this);
            return;
        }
        if(viewId != null && viewId == R.id.btn_remove_ads) {
            // The purchase flow is a dialog fragment tagged with its class name. What it does on
            // close depends on the callback passed in.
            CallbackDialogFragment fragment = new CallbackDialogFragment(new g_2(6, this));
            fragment.show(this.getSupportFragmentManager(), CallbackDialogFragment.class.getSimpleName());
            return;
        }
        if(viewId != null && viewId == R.id.btn_feedback) {
            try {
                String body = this.getString(2131951763);
                String model = "Model :" + Build.MODEL;
                String make = "MANUFACTURER :" + Build.MANUFACTURER;
                String brand = "BRAND :" + Build.BRAND;
                String sdk = "SDK_INT :" + Build.VERSION.SDK_INT;
                String release = "RELEASE :" + Build.VERSION.RELEASE;
                // The body is the base text, four blank lines, then device model, manufacturer,
                // brand, SDK level, release and a fixed version-code line, one per line.
                String mailBody = body + "\n\n\n\n\n" + model + "\n" + make + "\n" + brand + "\n" + sdk + "\n" + release + "\nVERSION_CODE :48";
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse(this.getString(2131951748)));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{this.getString(2131951747)});
                String feedbackSubject = this.getString(2131951783);
                intent.putExtra("android.intent.extra.SUBJECT", feedbackSubject);
                intent.putExtra("android.intent.extra.TEXT", mailBody);
                // SENDTO is tried first. When no app can handle it, a SEND chooser is used, with a
                // different text resource in place of the device details.
                if(intent.resolveActivity(this.getPackageManager()) != null) {
                    this.startActivity(intent);
                    return;
                }
                // No mail app handles SENDTO: fall back to a share chooser
                Intent feedbackIntent = new Intent("android.intent.action.SEND");
                feedbackIntent.setType(this.getString(2131952006));
                feedbackIntent.putExtra("android.intent.extra.EMAIL", new String[]{this.getString(2131951747)});
                feedbackIntent.putExtra("android.intent.extra.SUBJECT", this.getString(2131951783));
                String feedbackText = this.getString(2131951782);
                feedbackIntent.putExtra("android.intent.extra.TEXT", feedbackText);
                this.startActivity(Intent.createChooser(feedbackIntent, this.getString(2131951980)));
            }
            catch(Throwable throwable) {
                // Errors from building or starting either intent, such as
                // ActivityNotFoundException, are absorbed here, so a failed launch shows nothing
                // to the user.
                ResultKt.createFailure(throwable);
            }
            return;
        }
        if(viewId != null && viewId == R.id.btn_report_error) {
            try {
                String body1 = this.getString(2131951763);
                String model1 = "Model :" + Build.MODEL;
                String make1 = "MANUFACTURER :" + Build.MANUFACTURER;
                String brand1 = "BRAND :" + Build.BRAND;
                String sdk1 = "SDK_INT :" + Build.VERSION.SDK_INT;
                String release1 = "RELEASE :" + Build.VERSION.RELEASE;
                // Same layout as the feedback mail, but with the error-report subject. The
                // fallback text below is the base text alone, without device details.
                String errorMailBody = body1 + "\n\n\n\n\n" + model1 + "\n" + make1 + "\n" + brand1 + "\n" + sdk1 + "\n" + release1 + "\nVERSION_CODE :48";
                Intent intent1 = new Intent("android.intent.action.SENDTO");
                intent1.setData(Uri.parse(this.getString(2131951748)));
                intent1.putExtra("android.intent.extra.EMAIL", new String[]{this.getString(2131951747)});
                String reportErrorSubject = this.getString(2131951764);
                intent1.putExtra("android.intent.extra.SUBJECT", reportErrorSubject);
                intent1.putExtra("android.intent.extra.TEXT", errorMailBody);
                if(intent1.resolveActivity(this.getPackageManager()) != null) {
                    this.startActivity(intent1);
                    return;
                }
                Intent reportErrorIntent = new Intent("android.intent.action.SEND");
                reportErrorIntent.setType(this.getString(2131952006));
                reportErrorIntent.putExtra("android.intent.extra.EMAIL", new String[]{this.getString(2131951747)});
                reportErrorIntent.putExtra("android.intent.extra.SUBJECT", this.getString(2131951764));
                String reportErrorText = this.getString(2131951763);
                reportErrorIntent.putExtra("android.intent.extra.TEXT", reportErrorText);
                this.startActivity(Intent.createChooser(reportErrorIntent, this.getString(2131951980)));
            }
            catch(Throwable throwable1) {
                ResultKt.createFailure(throwable1);
            }
            return;
        }
        if(viewId != null && viewId == R.id.btn_share) {
            try {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType(this.getString(2131952006));
                // The share text is the resource string with the package name appended directly,
                // with no separator added here.
                String shareText = this.getString(2131951682) + this.getPackageName();
                shareIntent.putExtra("android.intent.extra.SUBJECT", this.getString(2131951681));
                shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                this.startActivity(Intent.createChooser(shareIntent, this.getString(2131951987)));
            }
            catch(Throwable throwable2) {
                ResultKt.createFailure(throwable2);
            }
            return;
        }
        if(viewId != null && viewId == R.id.btn_language) {
            CommonRepository repository3 = this.getCommonRepository();
            PreferenceStore prefsManager = repository3.preferences;
            int currentIndex = prefsManager.getLanguageIndex();
            // The ref holds the live selection: the choice listener writes to it on each tap, and
            // the positive-button listener reads it together with the starting index, so it can
            // tell whether the choice changed.
            Ref.IntRef selectedLanguage = new Ref.IntRef();
            selectedLanguage.element = prefsManager.getLanguageIndex();
            String[] languageNames = this.getResources().getStringArray(2130903041);
            Intrinsics.checkNotNullExpressionValue(languageNames, "getStringArray(...)");
            AlertDialog.Builder languageDialog = new AlertDialog.Builder(this);
            languageDialog.setTitle(2131951720);
            // The dialog cannot be cancelled by back or an outside tap, so only the two buttons
            // close it. AlertDialog buttons dismiss the dialog after their listener runs.
            languageDialog.setCancelable(false);
            ColorChoiceListener choiceListener = new ColorChoiceListener(1, selectedLanguage);
            languageDialog.setSingleChoiceItems(languageNames, currentIndex, choiceListener);
            LanguageClickListener languageClickListener = new LanguageClickListener(currentIndex, selectedLanguage, repository3, this);
            languageDialog.setPositiveButton(2131951970, languageClickListener);
            NoOpClickListener cancelListener = new NoOpClickListener(2);
            languageDialog.setNegativeButton(2131951714, cancelListener);
            languageDialog.create().show();
        }
    }

    public final void openLiveWallpaper() {
        Object result;
        ActivityMainBinding binding = (ActivityMainBinding) this.getBinding();
        // The page is read before the try, so the component chosen below matches the page shown
        // when the method was entered.
        int page = binding.viewPager.getCurrentItem();
        try {
            Intent liveWallpaperIntent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            // When no activity handles the direct change intent, the generic chooser is tried. If
            // that is missing too, the error snackbar is shown instead.
            if(liveWallpaperIntent.resolveActivity(this.getPackageManager()) == null) {
                // Fall back to the system live wallpaper chooser
                Intent chooser = new Intent();
                chooser.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                if(chooser.resolveActivity(this.getPackageManager()) != null) {
                    this.startActivity(chooser);
                }
                else {
                    String errorText = this.getString(2131952023);
                    Intrinsics.checkNotNullExpressionValue(errorText, "getString(...)");
                    this.showSnackbar(errorText, false);
                }
                return;
            }
            Intent intent1 = liveWallpaperIntent;
            // The component extra preselects this app's service for the page. For example, page 2
            // maps to DigitalClockService, page 8 to MinimalClockService and page 9 to
            // RomanClockService. Pages outside 0 to 12 start the intent without an extra.
            switch(page) {
                case 0: {
                    intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, AnalogClockOneService.class));
                    break;
                }
                case 1: {
                    intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, AnalogClockTwoService.class));
                    break;
                }
                case 2: {
                    intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, DigitalClockService.class));
                    break;
                }
                case 3: {
                    intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, AnalogClockThreeService.class));
                    break;
                }
                case 4: {
                    intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, AnalogClockFourService.class));
                    break;
                }
                case 5: {
                    intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, AnalogClockFiveService.class));
                    break;
                }
                case 6: {
                    intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, AnalogClockSixService.class));
                    break;
                }
                case 7: {
                    intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, AnalogClockSevenService.class));
                    break;
                }
                case 8: {
                    intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, MinimalClockService.class));
                    break;
                }
                case 9: {
                    intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, RomanClockService.class));
                    break;
                }
                case 10: {
                    intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, AnalogClockEightService.class));
                    break;
                }
                case 11: {
                    intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, AnalogClockNineService.class));
                    break;
                }
                case 12: {
                    intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, AnalogClockTenService.class));
                    break;
                }
            }
            this.startActivity(liveWallpaperIntent);
            return;
        }
        catch(Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        // result is assigned only in the catch, so reaching this check means startActivity or
        // intent setup threw, and the error snackbar is shown.
        if(result instanceof Result.Failure) {
            String text = this.getString(2131952023);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            this.showSnackbar(text, false);
        }
    }

    public final void showDialogFragment() {
        try {
            // Only the previous fragment's Dialog is dismissed. The fragment itself is not removed
            // through dismiss().
            DialogFragment previousDialog = this.dialogFragment;
            if(previousDialog != null) {
                Dialog dialog = previousDialog.getDialog();
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
            ClockSettingsFragment fragment = new ClockSettingsFragment();
            fragment.show(this.getSupportFragmentManager(), ClockSettingsFragment.class.getSimpleName());
            // Assigned after show returns. If show throws, for example when FragmentManager
            // rejects a commit after state was saved, the catch absorbs it and the field keeps the
            // previous fragment.
            this.dialogFragment = fragment;
        }
        catch(Throwable throwable) {
            ResultKt.createFailure(throwable);
        }
    }

    /**
     * success picks one of two background colours. Callers pass true for the screensaver-enabled
     * message and false for the disabled message and for wallpaper errors.
     */
    public final void showSnackbar(String message, boolean success) {
        View view = ((ActivityMainBinding) this.getBinding()).rootLayout;
        // Walk up to a CoordinatorLayout or the content frame to host the snackbar
        // Thrown only when no CoordinatorLayout or FrameLayout exists above the root layout.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        Intrinsics.checkNotNullExpressionValue(snackbarView, "getView(...)");
        snackbarView.setBackgroundColor(this.getColor((success ? 2131099728 : 2131099732)));
        // Uses the manager's lock, so the shown and next records are not changed at the same time.
        // If this snackbar is already showing, its duration is updated and its pending
        // messages are cleared before it is scheduled again. No second copy is queued.
        // A queued record for the same snackbar is reused with the new duration, instead of a
        // second record being added.
        snackbar.show();
    }
}
