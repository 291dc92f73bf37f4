/*
 * Shows a full-screen clock image and closes on a swipe. Each bitmap the ClockDrawViewModel posts
 * replaces the image, and an optional shimmering label sits below it. onCreate wires the view
 * model, the label and the swipe listener in that order. The shimmer's animator is kept in
 * shimmerAnimator so onDestroy can cancel it. The component manager and the factory override let
 * Hilt supply view models through the activity's generated component.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.clock.viewmodel.ClockDrawViewModel;
import app.ui.helpers.SwipeTouchListener;
import app.ui.helpers.WidgetUtils;

import base.AppCompatActivityBase;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.ShimmerTextView;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import holder.MutableRef;

import shimmer.ShimmerStarter;

/**
 * The screen saver: the clock chosen on the main screen, full screen and ticking, with a
 * shimmering "slide to unlock" label unless the settings hide it. A swipe dismisses it.
 */
public final class ScreenSaverActivity extends AppCompatActivityBase implements GeneratedComponentManager<Object> {
    public final ActivityComponentManager componentManager = new ActivityComponentManager(this);
    /**
     * Handed to ShimmerStarter; onDestroy cancels whatever Animator it then holds.
     */
    public final MutableRef shimmerAnimator = new MutableRef();

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested through ViewModelProvider(this) can
        // be built by Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WidgetUtils.applyFullScreen(this);
        setContentView(R.layout.activity_screen_saver);
        ClockDrawViewModel viewModel = new ViewModelProvider(this).get(ClockDrawViewModel.class);
        ImageView clock = findViewById(R.id.iv_screen_saver_clock);
        // Observing with the activity as owner ties updates to its lifecycle, so each bitmap
        // posted while it is active replaces the shown image.
        viewModel.result.observe(this, bitmap -> clock.setImageBitmap((Bitmap) bitmap));
        ShimmerTextView label = findViewById(R.id.tv_slide_to_unlock);
        // The flag is read only here, so a change made while the screen saver is open takes effect
        // on its next launch.
        if (viewModel.repository.settings.hideSlideToUnlock) {
            label.setVisibility(View.GONE);
        } else {
            new ShimmerStarter(label, shimmerAnimator).run();
        }
        // Every swipe direction finishes the activity; the direction argument is not checked.
        new SwipeTouchListener((ConstraintLayout) findViewById(R.id.screen_saver_root), null).swipeListener = (view, direction) -> finish();
    }

    @Override
    protected final void onDestroy() {
        // Cancelling stops the animator from setting offsets on the label after the activity is
        // gone.
        if (shimmerAnimator.value != null) ((Animator) shimmerAnimator.value).cancel();
        super.onDestroy();
    }
}
