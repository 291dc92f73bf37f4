/*
 * Runs a widget configuration screen that shows an OverlayViewModel's state, a banner for
 * non-premium users, and Disable, Done and Back buttons. Its dependencies come from a
 * Hilt-generated activity component, which getComponentManager builds lazily. The view model is
 * resolved on first use through ViewModelLazy, using Hilt's default factory. setupViews observes
 * the view model and wires the buttons, showAdIfNeeded initialises the view model before any ad,
 * and onDestroy clears the saved-state holder and releases the view model. Done returns the widget
 * id as a RESULT_OK result, ensures the widget service and closes the screen; Back only closes it.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig;

import app.clock.viewmodel.OverlayViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;

import databinding.WidgetConfigTwoBinding;

import listeners.ContextListener;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import repository.CommonRepository;

import base.BaseActivity;

import callbacks.ViewModelProducer;
import callbacks.StateCallback;
import callbacks.StateObserver;

import app.ui.helpers.WidgetUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class WidgetConfigTwoActivity
        extends BaseActivity
        implements View.OnClickListener, GeneratedComponentManager {

    /**
     * Created at most once by getComponentManager; volatile, so a manager built under the lock is
     * seen by threads that skip the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public static final int DEFAULT_WIDGET_ID = 0;
    /**
     * Resolves the OverlayViewModel only on the first getValue call; setupViews, showAdIfNeeded
     * and onDestroy all share that one instance.
     */
    public final ViewModelLazy viewModel;

    public CommonRepository commonRepository;
    public SavedStateHandleHolder savedStateHandleHolder;

    public WidgetConfigTwoActivity() {
        // Registered in the constructor so it fires once a context is available, which
        // ComponentActivity does before onCreate runs.
        addOnContextAvailableListener(new ContextListener(this, 18));
        ViewModelProducer factoryProducer = new ViewModelProducer(this, 0);
        // ViewModelLazy takes the store, factory and extras producers in that order, so the
        // producer tagged 1 supplies the store, 0 the factory and 2 the creation extras.
        this.viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(OverlayViewModel.class),
                new ViewModelProducer(this, 1),
                factoryProducer,
                new ViewModelProducer(this, 2)
        );
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default one: view models Hilt knows are built by it,
        // and others fall back to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final CommonRepository getCommonRepository() {
        CommonRepository commonRepository = this.commonRepository;
        // Unset means injection has not happened; the Kotlin helper throws
        // UninitializedPropertyAccessException, so the null return below is never reached.
        if (commonRepository != null) {
            return commonRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
        return null;
    }

    @Override
    public final void setupViews() {
        // Observing with the activity as lifecycle owner delivers state only while the activity is
        // at least started, and drops the observer when it is destroyed.
        LiveData state = ((OverlayViewModel) this.viewModel.getValue()).state;
        StateCallback callback = new StateCallback(this, 0);
        state.observe(this, new StateObserver(callback, 0));

        ((WidgetConfigTwoBinding) getBinding()).btnDisableOverlay.setOnClickListener(this);
        ((WidgetConfigTwoBinding) getBinding()).btnDone.setOnClickListener(this);
        ((WidgetConfigTwoBinding) getBinding()).btnBack.setOnClickListener(this);
    }

    @Override
    public final void showAdIfNeeded() {
        ((OverlayViewModel) this.viewModel.getValue()).init();
        // init has already run, for premium users too. Premium users get no banner; the field is
        // read again below and throws the same way if it is still unset.
        if (!getCommonRepository().isPremium()) {
            CommonRepository commonRepository = this.commonRepository;
            if (commonRepository != null) {
                FrameLayout adContainer = ((WidgetConfigTwoBinding) getBinding()).adContainer;
                commonRepository.adsHelper.loadBanner(adContainer);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
            }
        }
    }

    @Override
    public final ViewBinding createBinding() {
        return WidgetConfigTwoBinding.inflate(getLayoutInflater());
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked test skips the monitor once the manager exists, and
        // the second test inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void onDestroyInternal() {
        // The superclass teardown runs first; the holder is cleared afterwards, and only if
        // onCreate set it up.
        super.onDestroy();
        SavedStateHandleHolder savedStateHolder = this.savedStateHandleHolder;
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is only set up when the application provides components. Otherwise
        // savedStateHandleHolder stays null and onDestroyInternal skips the clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder is given the activity's default creation extras, so saved-state
            // handles can be made from it.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // getValue here creates the view model if nothing used it earlier, and release is then
        // called on that fresh instance.
        onDestroyInternal();
        OverlayViewModel overlayViewModel = (OverlayViewModel) this.viewModel.getValue();
        overlayViewModel.release();
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id, which matches none of the branches below, so the click is
        // ignored.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId.intValue() == R.id.btnDisableOverlay) {
            onDisableOverlayClicked();
            return;
        }
        // Any id other than Done ends here: Back closes the activity without setting a result, and
        // every other id does nothing.
        if (viewId == null || viewId.intValue() != R.id.btnDone) {
            if (viewId != null && viewId.intValue() == R.id.btnBack) {
                finish();
                return;
            }
            return;
        }
        // "appWidgetId" is the value of
        // AppWidgetManager.EXTRA_APPWIDGET_ID, which is what a widget host expects from a
        // configuration activity. With a null id no result is set and the widget service is still
        // started.
        if (appWidgetId != null) {
            Intent resultIntent = new Intent().putExtra("appWidgetId", appWidgetId);
            Intrinsics.checkNotNullExpressionValue(resultIntent, "putExtra(...)");
            setResult(RESULT_OK, resultIntent);
        }
        // The service is started whether or not a result was set, and before finish.
        WidgetUtils.ensureWidgetService(this);
        finish();
    }
}
