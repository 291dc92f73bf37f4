/*
 * Hosts a screen for the clock dial's background image, backed by a ClockViewModel and a
 * CommonRepository. onCreate runs injection setup, initializes the view model, checks eight
 * required views in a fixed order and then wires them. The camera, gallery, remove and toolbar
 * navigation clicks each go to a DialBackgroundClickListener, and the view model's result LiveData
 * is observed through a DialBackgroundCallback. onDestroy tears down the component state and then
 * releases the view model, pairing with the initialize call in onCreate.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui;

import app.clock.viewmodel.ClockViewModel;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelLazy;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import viewutils.ViewBindingUtils;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import base.AppCompatActivityBase;
import base.ContextListener;

import layouts.DialBackgroundBinding;

import repository.CommonRepository;

import callbacks.DialBackgroundCallback;
import app.ui.DialBackgroundClickListener;
import app.ui.DialBackgroundViewModelProvider;
import app.ui.EventHandler;
import app.util.LambdaObserver;

/**
 * Lets the user take a dial background from the camera or the gallery, or remove it. A
 * banner is shown unless the user is ad-free.
 */
public final class DialBackgroundChangeActivity extends AppCompatActivityBase implements GeneratedComponentManager<Object> {
    public static final int DEFAULT_VALUE = 0;
    public static final int requestCode = 0;
    public SavedStateHandleHolder hiltDelegate;
    public volatile ActivityComponentManager componentManager;
    public DialBackgroundBinding binding;
    /**
     * Read through getCommonRepository during onCreate, after injectOnCreate, so it must be filled
     * by then.
     */
    public CommonRepository commonRepository;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public final ViewModelLazy viewModelLazy;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity is started; results are delivered to an EventHandler.
     */
    public final ActivityResultLauncher pickImageLauncher;

    public DialBackgroundChangeActivity() {
        // The listener fires when the base onCreate makes the context available, ahead of the
        // layout work in onCreate.
        addOnContextAvailableListener(new ContextListener(this, 2));
        DialBackgroundViewModelProvider ownerProvider = new DialBackgroundViewModelProvider(this, 0);
        // ownerProvider goes in ViewModelLazy's second slot, which supplies the store; the other
        // two providers fill the factory and extras slots.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ClockViewModel.class), new DialBackgroundViewModelProvider(this, 1), ownerProvider, new DialBackgroundViewModelProvider(this, 2));
        this.pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EventHandler(0, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the inner check under componentLock stops concurrent first callers from
        // creating two.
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

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's activity factory, falling back to the superclass
        // factory for view models Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final DialBackgroundBinding getBinding() {
        return this.binding;
    }

    public final CommonRepository getCommonRepository() {
        return this.commonRepository;
    }

    /**
     * super.onCreate runs first. The delegate and its extras are set only when the application is
     * a GeneratedComponentManager.
     */
    public final void injectOnCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        boolean isComponentOwner = application instanceof GeneratedComponentManager;
        if (isComponentOwner) {
            SavedStateHandleHolder hiltDelegate = getComponentManager().getSavedStateHandleHolder();
            this.hiltDelegate = hiltDelegate;
            // Extras are set only while the holder reports itself invalid, so a holder that is
            // already valid keeps what it has.
            if (hiltDelegate.isInvalid()) {
                final CreationExtras creationExtras = this.getDefaultViewModelCreationExtras();
                this.hiltDelegate.setExtras(creationExtras);
            }
        }
    }

    /**
     * Runs the base teardown first, then clears the holder; the null check covers an application
     * that is not a GeneratedComponentManager, where no holder was set.
     */
    public final void destroyComponents() {
        super.onDestroy();
        SavedStateHandleHolder hiltDelegate = this.hiltDelegate;
        if (hiltDelegate != null) {
            hiltDelegate.clear();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        injectOnCreate(bundle);
        // The first getValue creates the view model, and initialize runs before inflation, so it
        // is ready before its result is observed below.
        ViewModelLazy viewModelLazy = this.viewModelLazy;
        ((ClockViewModel) viewModelLazy.getValue()).initialize();
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent; setContentView attaches it only after all eight lookups
        // succeed.
        View view = layoutInflater.inflate(2131558430, null, false);
        // id is advanced before each lookup, so the exception names the first missing view; e.g.
        // if the gallery button is absent, id still holds the gallery button's id at the throw.
        int id = 2131361943;
        MaterialButton cameraButton = (MaterialButton) ViewBindingUtils.findChildViewById(2131361943, view);
        if (cameraButton != null) {
            id = 2131361960;
            MaterialButton galleryButton = (MaterialButton) ViewBindingUtils.findChildViewById(2131361960, view);
            if (galleryButton != null) {
                id = 2131361968;
                MaterialButton removeButton = (MaterialButton) ViewBindingUtils.findChildViewById(2131361968, view);
                if (removeButton != null) {
                    id = 2131361995;
                    // The card and the guideline below are checked for presence only and are not
                    // stored in the binding.
                    if ((MaterialCardView) ViewBindingUtils.findChildViewById(2131361995, view) != null) {
                        id = 2131362138;
                        FrameLayout adContainer = (FrameLayout) ViewBindingUtils.findChildViewById(2131362138, view);
                        if (adContainer != null) {
                            id = 2131362159;
                            if ((Guideline) ViewBindingUtils.findChildViewById(2131362159, view) != null) {
                                id = 2131362199;
                                AppCompatImageView previewImage = (AppCompatImageView) ViewBindingUtils.findChildViewById(2131362199, view);
                                if (previewImage != null) {
                                    id = 2131362508;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindingUtils.findChildViewById(2131362508, view);
                                    if (toolbar != null) {
                                        // The root must be a ConstraintLayout, or this cast
                                        // throws.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        DialBackgroundBinding dialBackgroundBinding = new DialBackgroundBinding();
                                        dialBackgroundBinding.root = root;
                                        dialBackgroundBinding.cameraButton = cameraButton;
                                        dialBackgroundBinding.galleryButton = galleryButton;
                                        dialBackgroundBinding.removeButton = removeButton;
                                        dialBackgroundBinding.adContainer = adContainer;
                                        dialBackgroundBinding.previewImage = previewImage;
                                        dialBackgroundBinding.toolbar = toolbar;
                                        this.binding = dialBackgroundBinding;
                                        setContentView(getBinding().root);
                                        setSupportActionBar((MaterialToolbar) getBinding().toolbar);
                                        // For premium users no banner is requested, and
                                        // adContainer stays as inflated.
                                        if (!getCommonRepository().isPremium()) {
                                            CommonRepository repository = getCommonRepository();
                                            FrameLayout container = (FrameLayout) getBinding().adContainer;
                                            repository.adsHelper.loadBanner(container);
                                        }
                                        // The remove button is only shown when a custom background is set
                                        getBinding().removeButton.setVisibility(getCommonRepository().settings.dialBackground.length() <= 0 ? View.GONE : View.VISIBLE);
                                        // With this activity as owner, results arrive only while
                                        // it is at least started, and the observer is removed on
                                        // destroy.
                                        LiveData result = ((ClockViewModel) viewModelLazy.getValue()).result;
                                        DialBackgroundCallback callback = new DialBackgroundCallback(this, 0);
                                        result.observe(this, new LambdaObserver(callback, 1));
                                        // All four click targets use the same listener class,
                                        // distinguished by the number passed with this activity.
                                        getBinding().cameraButton.setOnClickListener(new DialBackgroundClickListener(this, 0));
                                        getBinding().galleryButton.setOnClickListener(new DialBackgroundClickListener(this, 1));
                                        getBinding().removeButton.setOnClickListener(new DialBackgroundClickListener(this, 2));
                                        ((MaterialToolbar) getBinding().toolbar).setNavigationOnClickListener(new DialBackgroundClickListener(this, 3));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the failing id's resource name goes into the
        // message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        // Component teardown, including super.onDestroy, finishes before the view model is
        // released.
        destroyComponents();
        ((ClockViewModel) this.viewModelLazy.getValue()).release();
    }
}
