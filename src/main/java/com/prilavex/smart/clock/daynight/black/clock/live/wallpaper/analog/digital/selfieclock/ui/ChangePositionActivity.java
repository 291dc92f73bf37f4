/*
 * Hosts a screen where a seek bar sets the clock size and a reset button zeroes the clock's dx and
 * dy offsets, with a ViewClock preview that is invalidated after each change. injectOnCreate runs
 * before the layout is inflated. The CommonViewModel is created lazily through viewModelLazy, and
 * its repository supplies both the stored settings and the preferences being written. Seek bar
 * progress equals clock size minus 50. onPause posts ChangeEvent.SETTINGS_CHANGED on the default
 * EventBus, which registered subscribers such as RomanClockService.onSettingUpdateEvent receive.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui;

import kotlin.jvm.internal.Reflection;

import common.ChangePositionBinding;
import androidx.lifecycle.ViewModelLazy;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import viewutils.ViewBindingUtils;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.clock.viewmodel.CommonViewModel;

import callbacks.ActivityViewModelProvider;
import app.util.LambdaObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.ViewClock;

import base.AppCompatActivityBase;
import base.ContextListener;

import org.greenrobot.eventbus.EventBus;

import event.ChangeEvent;

import functions.FunctionAdapter;

/**
 * Lets the user resize the clock and reset its offset. Each change is written straight to shared
 * preferences and then announced through settings.reload.
 */
public final class ChangePositionActivity extends AppCompatActivityBase implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, GeneratedComponentManager<Object> {

    public ChangePositionBinding binding;

    /**
     * Resolves the CommonViewModel on the first getValue and returns the same instance afterwards;
     * the three providers fill ViewModelLazy's store, factory and extras slots in that argument
     * order.
     */
    public final ViewModelLazy viewModelLazy;

    public SavedStateHandleHolder hiltDelegate;

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ChangePositionActivity() {
        // The listener fires when the base onCreate makes the context available, ahead of any
        // layout work in this class.
        addOnContextAvailableListener(new ContextListener(this, 1));
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CommonViewModel.class), new ActivityViewModelProvider(this, 1), new ActivityViewModelProvider(this, 0), new ActivityViewModelProvider(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking on componentLock: the volatile field lets the unlocked check see
        // a fully built manager, and the inner check makes concurrent first callers share one
        // instance.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
                return this.componentManager;
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's activity factory, so view models requested here
        // can be built by Hilt, with the superclass factory as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final CommonViewModel getViewModel() {
        return (CommonViewModel) viewModelLazy.getValue();
    }

    /**
     * super.onCreate must run first. The delegate is created only when the application is a
     * GeneratedComponentManager; otherwise hiltDelegate stays null, which onDestroy allows for.
     */
    public final void injectOnCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        boolean isComponentOwner = application instanceof GeneratedComponentManager;
        if (isComponentOwner) {
            SavedStateHandleHolder hiltDelegate = getComponentManager().getSavedStateHandleHolder();
            this.hiltDelegate = hiltDelegate;
            // Extras are filled only while the holder reports itself invalid; a holder that
            // already has valid extras is left unchanged.
            if (hiltDelegate.isInvalid()) {
                final CreationExtras creationExtras = this.getDefaultViewModelCreationExtras();
                this.hiltDelegate.setExtras(creationExtras);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, so neither branch runs, but the preview is still
        // invalidated below.
        Integer viewId = view != null ? view.getId() : null;
        if (viewId != null && viewId == R.id.resetButton) {
            // Move the clock back to its default offset
            getViewModel().repository.preferences.sharedPreferences.edit().putFloat("clockDx", 0.0f).apply();
            // Both offsets are written before reload, so listeners see the reset as a
            // whole.
            getViewModel().repository.preferences.sharedPreferences.edit().putFloat("clockDy", 0.0f).apply();
            getViewModel().repository.settings.reload();
        } else if (viewId != null && viewId == R.id.closeButton) {
            // finish does not return from this method, so the invalidate below still runs on the
            // close path.
            finish();
        }
        binding.clockView.invalidate();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        injectOnCreate(savedInstanceState);
        // Inflated with no parent; setContentView attaches the root only after all four required
        // views are found.
        View root = getLayoutInflater().inflate(R.layout.activity_change_position, null, false);

        // id is advanced before each lookup, so the exception names the first missing view; e.g.
        // if clockView is absent, id is R.id.clockView when control reaches the throw.
        int id = R.id.seekButton;
        AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindingUtils.findChildViewById(R.id.seekButton, root);
        if (seekBar != null) {
            id = R.id.clockView;
            ViewClock clockView = (ViewClock) ViewBindingUtils.findChildViewById(R.id.clockView, root);
            if (clockView != null) {
                id = R.id.closeButton;
                FloatingActionButton closeButton = (FloatingActionButton) ViewBindingUtils.findChildViewById(R.id.closeButton, root);
                if (closeButton != null) {
                    id = R.id.resetButton;
                    FloatingActionButton resetButton = (FloatingActionButton) ViewBindingUtils.findChildViewById(R.id.resetButton, root);
                    if (resetButton != null) {
                        // The root must be a ConstraintLayout, and it doubles as backgroundLayout,
                        // so the background colour covers the whole screen.
                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                        this.binding = new ChangePositionBinding();
                        this.binding.root = rootLayout;
                        this.binding.seekBar = seekBar;
                        this.binding.clockView = clockView;
                        this.binding.closeButton = closeButton;
                        this.binding.resetButton = resetButton;
                        this.binding.backgroundLayout = rootLayout;
                        // Next, the preview is marked created, this activity becomes the seek bar
                        // listener, and progress is set to clockSize - 50 (a stored size of 80
                        // shows as 30). Because the listener is attached first, that setProgress
                        // calls onProgressChanged unless the value equals the current progress,
                        // and the handler writes the same size back and reloads.
                        setContentView(rootLayout);
                        ((ViewClock) binding.clockView).setImageCreated(true);
                        ((AppCompatSeekBar) binding.seekBar).setOnSeekBarChangeListener(this);
                        ((AppCompatSeekBar) binding.seekBar).setProgress(getViewModel().repository.settings.clockSize - 50);
                        binding.backgroundLayout.setBackgroundColor(getViewModel().repository.settings.backgroundColor);
                        binding.resetButton.setOnClickListener(this);
                        binding.closeButton.setOnClickListener(this);
                        // With this activity as owner, updates arrive only while it is at least
                        // started, and the observer is removed on destroy.
                        this.getViewModel().data.observe(this, new LambdaObserver(new FunctionAdapter(1, this), 0));
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the current id's resource name goes into the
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
        // Posted on every pause, whether or not anything changed, so subscribers are told after
        // the user leaves or backgrounds this screen.
        EventBus.getDefault().post(ChangeEvent.SETTINGS_CHANGED);
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // The seek bar starts at the minimum clock size of 50
        getViewModel().repository.preferences.sharedPreferences.edit().putInt("clocksize", progress + 50).apply();
        // Runs on every progress change, including programmatic ones where fromUser is false; e.g.
        // progress 30 stores a clock size of 80 before the reload.
        getViewModel().repository.settings.reload();
        binding.clockView.invalidate();
    }

    /**
     * Required by OnSeekBarChangeListener; all the work is done in onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
