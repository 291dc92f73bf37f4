/*
 * Shows a splash layout, refreshes ad consent and preloads ads for non-premium users, and runs a
 * countdown held in splashTimer. The timer is built in onCreate but only started in onResume;
 * every onPause cancels it, and the next onResume starts it again. injectOnCreate runs before the
 * layout is inflated. navigateToMain opens MainActivity and finishes this screen.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui;

import common.ConsentFormHost;
import common.ConsentUpdateFailureListener;

import viewutils.ViewBindingUtils;

import app.ads.AppOpenAdManager;
import app.ads.ConsentInfo;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;

import databinding.ActivityBatteryBinding;

import base.AppCompatActivityBase;
import base.ContextListener;

import repository.CommonRepository;

import timers.SplashCountDownTimer;

public final class SplashActivity extends AppCompatActivityBase implements GeneratedComponentManager<Object> {
    public static final int DEFAULT_VALUE = 0;

    public SavedStateHandleHolder hiltDelegate;

    public volatile ActivityComponentManager componentManager;

    /**
     * Reuses ActivityBatteryBinding for this layout, holding the root and the text view.
     */
    public ActivityBatteryBinding binding;

    public AppOpenAdManager adManager;

    public CommonRepository commonRepository;
    /**
     * Null until onCreate succeeds; onPause and onResume check for that before touching it.
     */
    public SplashCountDownTimer splashTimer;

    public long delayMillis;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public SplashActivity() {
        addOnContextAvailableListener(new ContextListener(this, 5));
    }

    /**
     * Finishing right after startActivity removes the splash, so going back from MainActivity does
     * not return here.
     */
    public static final void navigateToMain(SplashActivity splashActivity) {
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the inner check under componentLock prevents two managers.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final CommonRepository getCommonRepository() {
        return this.commonRepository;
    }

    public final void injectOnCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        boolean isComponentOwner = application instanceof GeneratedComponentManager;
        if (isComponentOwner) {
            SavedStateHandleHolder hiltDelegate = getComponentManager().getSavedStateHandleHolder();
            this.hiltDelegate = hiltDelegate;
            // Extras are filled only while the holder reports itself invalid; a holder that is
            // already valid keeps its extras.
            if (hiltDelegate.isInvalid()) {
                final CreationExtras creationExtras = this.getDefaultViewModelCreationExtras();
                this.hiltDelegate.setExtras(creationExtras);
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        injectOnCreate(savedInstanceState);
        // Inflated with no parent; setContentView attaches it only after both required views are
        // found.
        View root = getLayoutInflater().inflate(R.layout.activity_splash, null, false);

        // id is advanced before each lookup, so if the text view is missing, id is R.id.textView
        // when control reaches the throw.
        int id = R.id.imageView;
        if ((AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.imageView, root) != null) {
            id = R.id.textView;
            AppCompatTextView splashText = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.textView, root);
            if (splashText != null) {
                LinearLayout rootLayout = (LinearLayout) root;
                this.binding = new ActivityBatteryBinding(rootLayout, false, splashText, 13);
                setContentView(rootLayout);
                // Premium users skip both the consent refresh and ad preloading.
                if (!getCommonRepository().isPremium()) {
                    // Refresh the user's consent status before any ads are requested
                    CommonRepository repository = getCommonRepository();
                    ConsentInfo consentInfo = repository.consentInfo;
                    ConsentFormHost formHost = new ConsentFormHost(15, consentInfo, this);
                    ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this).build();
                    ConsentRequestParameters parameters = new ConsentRequestParameters.Builder()
                            .setConsentDebugSettings(debugSettings).build();
                    ConsentFormHost successListener = new ConsentFormHost(9, this, formHost);
                    ConsentUpdateFailureListener failureListener = new ConsentUpdateFailureListener(17, formHost);
                    // The update is asynchronous, and its outcome goes to successListener or
                    // failureListener, both of which wrap formHost.
                    consentInfo.consentInformation.requestConsentInfoUpdate(this, parameters, successListener, failureListener);
                    // Checked right after the request is sent, so it reads the consent state
                    // stored before this update completes; ads are preloaded here only when that
                    // earlier state already allows them.
                    if (getCommonRepository().consentInfo.consentInformation.canRequestAds()) {
                        getCommonRepository().adsHelper.preloadAds();
                    }
                }
                // isPremium is read again here. For example, a non-premium user waits 5000 ms and
                // a premium user 2000 ms.
                long delay = !getCommonRepository().isPremium() ? 5000L : 2000L;

                // Created but not started here; onResume, which follows onCreate, starts it.
                splashTimer = new SplashCountDownTimer(this, delay);
                return;
            }
        }
        // Reached only when a lookup returned null; the failing id's resource name goes into the
        // message.
        String missingName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the extras set in injectOnCreate. The delegate is null when the application is
        // not a GeneratedComponentManager.
        SavedStateHandleHolder hiltDelegate = this.hiltDelegate;
        if (hiltDelegate != null) {
            hiltDelegate.clear();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        CountDownTimer countDownTimer = this.splashTimer;
        if (countDownTimer != null) {
            // Stops the countdown while the screen is not in the foreground.
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CountDownTimer countDownTimer = this.splashTimer;
        if (countDownTimer != null) {
            // CountDownTimer.start counts from the full delay again, so a pause partway through
            // restarts the wait rather than resuming the remainder.
            countDownTimer.start();
        }
    }
}
