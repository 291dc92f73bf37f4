/*
 * Drives a widget configuration screen on the WidgetConfigBinding layout, with Hilt injecting
 * dependencies and a lazily resolved ThumbnailViewModel. setupObservers subscribes to the view
 * model's widgetData and routes the save, check and back buttons to onClick. showBanner has the
 * view model load widget data and, unless the user is premium, fills frameBanner with a banner via
 * commonRepository. onDestroy runs the platform teardown, clears the saved-state holder, then
 * tells the view model the screen is gone.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

import callbacks.LambdaFunction;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import databinding.WidgetConfigBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import lambdas.RomanViewModelProducer;

import listeners.ContextListener;

import observers.ObserverAdapter;

import repository.CommonRepository;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.clock.viewmodel.ThumbnailViewModel;

import app.ui.helpers.WidgetUtils;

public final class WidgetConfigRomanActivity extends BaseActivity implements View.OnClickListener, GeneratedComponentManager {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onCreate only for an application that is a GeneratedComponentManager, so it can
     * remain null; onDestroyInternal guards against that.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that getComponentManager's first check, made without the lock, never sees a
     * half-built manager from another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public CommonRepository commonRepository;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public final ViewModelLazy viewModel;

    /**
     * Adds the context listener before a context exists and sets up the lazy view model. Following
     * ViewModelLazy's parameter order, the producer made with 1 gives the store, the one made with
     * 0 the factory, and the one made with 2 the creation extras.
     */
    public WidgetConfigRomanActivity() {
        addOnContextAvailableListener(new ContextListener(this, 13));
        RomanViewModelProducer factoryProducer = new RomanViewModelProducer(this, 0);
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ThumbnailViewModel.class), new RomanViewModelProducer(this, 1), factoryProducer, new RomanViewModelProducer(this, 2));
    }

    @Override
    public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the field if set and otherwise throws UninitializedPropertyAccessException; throw
     * null after it is never reached and only satisfies the compiler.
     */
    @Override
    public final CommonRepository getCommonRepository() {
        CommonRepository commonRepository = this.commonRepository;
        if (commonRepository != null) {
            return commonRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
        throw null;
    }

    /**
     * Wraps the platform default in Hilt's activity factory so the lazy view model can receive
     * injected dependencies.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The subscription follows this activity's lifecycle; the three buttons share a single
     * listener, and onClick separates them by view id.
     */
    @Override
    public void setupObservers() {
        ((ThumbnailViewModel) viewModel.getValue()).widgetData.observe(this, new ObserverAdapter(new LambdaFunction(25, this), 25));
        ((WidgetConfigBinding) getBinding()).btnSave.setOnClickListener(this);
        ((WidgetConfigBinding) getBinding()).btnCheck.setOnClickListener(this);
        ((WidgetConfigBinding) getBinding()).btnBack.setOnClickListener(this);
    }

    /**
     * The widget data load comes before the premium check, so premium users trigger it as well; a
     * null repository throws before any banner is requested.
     */
    @Override
    public void showBanner() {
        ((ThumbnailViewModel) viewModel.getValue()).loadWidgetData();
        CommonRepository commonRepository = this.commonRepository;
        if (commonRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
            throw null;
        } else if (commonRepository.isPremium()) {
        } else {
            CommonRepository commonRepository2 = this.commonRepository;
            if (commonRepository2 != null) {
                FrameLayout e = ((WidgetConfigBinding) getBinding()).frameBanner;
                FrameLayout frameBanner = e;
                commonRepository2.adsHelper.loadBanner(frameBanner);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
                throw null;
            }
        }
    }

    /**
     * setupObservers and showBanner cast getBinding to WidgetConfigBinding, so the returned
     * binding must stay of that type.
     */
    @Override
    public ViewBinding inflateBinding() {
        WidgetConfigBinding binding = WidgetConfigBinding.inflate(getLayoutInflater());
        return binding;
    }

    // Creates the component manager once, guarded by double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    // Runs the platform teardown and drops the saved-state extras.
    public final void onDestroyInternal() {
        // Clearing happens after the platform teardown; the holder is null when onCreate did not
        // take the Hilt branch.
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    /**
     * btnSave hands off to onSaveClick, btnCheck may set a result and then closes, btnBack only
     * closes; a null view or any other id is ignored.
     */
    @Override
    public void onClick(android.view.View view) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId == null || viewId.intValue() != R.id.btnSave) {
            if (viewId == null || viewId.intValue() != R.id.btnCheck) {
                if (viewId != null && viewId.intValue() == R.id.btnBack) {
                    finish();
                }
            } else {
                // "appWidgetId" is the key the widget host reads. Without an
                // id, no result is set here.
                if (appWidgetId != null) {
                    Intent resultIntent = new Intent().putExtra("appWidgetId", appWidgetId);
                    Intrinsics.checkNotNullExpressionValue(resultIntent, "putExtra(...)");
                    setResult(RESULT_OK, resultIntent);
                }
                WidgetUtils.ensureWidgetService(this);
                finish();
            }
        } else {
            onSaveClick();
        }
    }

    /**
     * Only a Hilt application has the holder fetched, and it is handed the default creation extras
     * only while it reports invalid; a valid holder keeps what it has.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager && (savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * onScreenDestroyed follows the teardown; calling getValue here creates the view model if it
     * was never resolved.
     */
    @Override
    public final void onDestroy() {
        onDestroyInternal();
        ((ThumbnailViewModel) viewModel.getValue()).onScreenDestroyed();
    }
}
