/*
 * Configures a home-screen widget through the WidgetConfigTextBinding layout, backed by a
 * BrushViewModel that viewModelLazy creates on first use. initObservers ties the view model's
 * backgroundImage LiveData to a ResultObserver and routes Save, Cancel and Back taps to onClick.
 * showBannerAd asks the view model for a native ad and adds a banner for non-premium users. The
 * Hilt component manager is built lazily under a lock, and onCreate passes view-model creation
 * extras to its saved-state holder. onDestroy runs the base teardown first and only then has the
 * view model release its native ad.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig;

import app.clock.viewmodel.BrushViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelLazy;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import observers.ResultObserver;

import handlers.ResultHandler;

import base.WidgetConfigBaseActivity;

import producers.MinimalViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.viewbinding.ViewBinding;

import databinding.WidgetConfigTextBinding;

import repository.CommonRepository;

import app.ui.helpers.WidgetUtils;

import listeners.ContextAvailableListener;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;

public final class WidgetConfigMinimalActivity extends WidgetConfigBaseActivity<WidgetConfigTextBinding> implements View.OnClickListener, GeneratedComponentManager {

    // Store, factory and extras producers for the view model
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BrushViewModel.class), new MinimalViewModelProvider(this, 1), new MinimalViewModelProvider(this, 0), new MinimalViewModelProvider(this, 2));
    /**
     * Stays null until assigned from outside; getCommonRepository throws while it is null.
     */
    public CommonRepository commonRepository;

    public WidgetConfigMinimalActivity() {
        super();
        // Registered in the constructor so it is already in place when ComponentActivity
        // dispatches context availability, which happens before this class's onCreate body runs.
        addOnContextAvailableListener(new ContextAvailableListener(this, 10));
    }

    /**
     * Reads the three buttons through getBinding, so the binding from inflateBinding must already
     * exist.
     */
    @Override
    public final void initObservers() {
        // The first getValue creates the view model from the producers given to viewModelLazy;
        // later calls return that same instance.
        LiveData liveData = ((BrushViewModel) this.viewModelLazy.getValue()).backgroundImage;
        // With the activity as lifecycle owner, values arrive only while it is at least started,
        // and the observer is dropped when it is destroyed.
        liveData.observe(this, new ResultObserver(new ResultHandler(22, this), 22));
        ((WidgetConfigTextBinding) getBinding()).tvSave.setOnClickListener(this);
        ((WidgetConfigTextBinding) getBinding()).tvCancel.setOnClickListener(this);
        ((WidgetConfigTextBinding) getBinding()).tvBack.setOnClickListener(this);
    }

    /**
     * The native ad is requested for every user, but the banner goes into adContainer only when
     * isPremium is false.
     */
    @Override
    public final void showBannerAd() {
        ((BrushViewModel) this.viewModelLazy.getValue()).loadNativeAd();
        if (!getCommonRepository().isPremium()) {
            getCommonRepository().adsHelper.loadBanner(((WidgetConfigTextBinding) getBinding()).adContainer);
        }
    }
    
    @Override
    public final CommonRepository getCommonRepository() {
        // A local copy makes the null check and the return read the same value.
        CommonRepository commonRepository = this.commonRepository;
        if (commonRepository != null) {
            return commonRepository;
        }
        // This Kotlin helper always throws UninitializedPropertyAccessException naming the
        // property, so the null return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
        return null;
    }

    @Override
    public final ViewBinding inflateBinding() {
       return WidgetConfigTextBinding.inflate(getLayoutInflater());
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory, so view models Hilt knows about are built by Hilt and
        // any others fall back to the wrapped factory.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        return factory;
    }
    
    @Override
    public void onClick(View view) {
        int viewId;
        // A null view is mapped to id 0, which matches none of the three button ids, so the tap is
        // ignored.
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = 0;
        }
            if (viewId == R.id.tv_save) {
            saveWidget();
        } else{
           if (viewId == R.id.tv_cancel) {
               // RESULT_OK with the widget id under the "appWidgetId" key is set only when an id
               // is known; otherwise this branch sets no result before finishing.
               if (this.appWidgetId != null) {
                  Intent resultIntent = new Intent().putExtra("appWidgetId", appWidgetId);
                  // putExtra returns the same Intent, so this check passes.
                  Intrinsics.checkNotNullExpressionValue(resultIntent, "putExtra(...)");
                  setResult(RESULT_OK, resultIntent);
               }
                // Only Cancel calls this before finishing; Back skips it.
                WidgetUtils.ensureWidgetService(this);
                finish();
           } else if (viewId == R.id.tv_back) {
               // Back closes without setting a result.
               finish();
           }
        }
    }
    
    @Override
    public final void onDestroy() {
        // onDestroyInternal runs super.onDestroy and clears the extras before the native ad is
        // released.
        onDestroyInternal();
        ((BrushViewModel) this.viewModelLazy.getValue()).releaseNativeAd();
    }

    public static final int unsetValue = 0;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hand the creation extras to the saved-state holder when the application hosts the component
        if (getApplication() instanceof GeneratedComponentManager) {
            // savedStateHandleHolder stays null when the application is not a component manager, which is
            // why onDestroyInternal null-checks it.
            this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are handed over only when the holder reports itself invalid; a valid holder
            // keeps what it has.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Double-checked locking: the second check under the lock ensures only one
     * ActivityComponentManager is created even when two threads race past the first check.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * volatile lets the unlocked first check in getComponentManager see a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    
    public final void onDestroyInternal() {
        // The base-class teardown runs before the holder is cleared.
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Monitor used only by getComponentManager to guard creation of componentManager.
     */
    public final Object lock =  new Object();
    public boolean injected =  false;

    @Override
    public final Object generatedComponent() {
        // The first call creates the component manager; every call then delegates to it.
        return getComponentManager().generatedComponent();
    }
}
