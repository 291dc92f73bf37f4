package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui;

import viewutils.ViewBindingUtils;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.nativeAds.a_2;
import com.google.android.material.button.MaterialButton;

import databinding.ActivityBatteryBinding;

import base.AppCompatActivityBase;

/**
 * Inflates the battery screen and checks that every required child view exists before binding.
 */
public final class BatteryOptimizeActivity extends AppCompatActivityBase {
    public static final int DEFAULT_VALUE = 0;
    public ActivityBatteryBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558428, null, false);
        // id always holds the view being checked, so a failure reports the first missing child.
        int id = 2131361886;
        // Lookups run in a fixed order and each must succeed. Only the button is kept; the other
        // views just have to exist.
        if ((AppCompatTextView) ViewBindingUtils.findChildViewById(2131361886, view) != null) {
            id = 2131361967;
            MaterialButton button = (MaterialButton) ViewBindingUtils.findChildViewById(2131361967, view);
            if (button != null) {
                id = 2131362030;
                if ((ConstraintLayout) ViewBindingUtils.findChildViewById(2131362030, view) != null) {
                    id = 2131362031;
                    if ((ConstraintLayout) ViewBindingUtils.findChildViewById(2131362031, view) != null) {
                        id = 2131362032;
                        if ((ConstraintLayout) ViewBindingUtils.findChildViewById(2131362032, view) != null) {
                            id = 2131362197;
                            if ((AppCompatImageView) ViewBindingUtils.findChildViewById(2131362197, view) != null) {
                                id = 2131362198;
                                if ((AppCompatImageView) ViewBindingUtils.findChildViewById(2131362198, view) != null) {
                                    id = 2131362203;
                                    if ((AppCompatImageView) ViewBindingUtils.findChildViewById(2131362203, view) != null) {
                                        id = 2131362545;
                                        if ((AppCompatTextView) ViewBindingUtils.findChildViewById(2131362545, view) != null) {
                                            id = 2131362546;
                                            if ((AppCompatTextView) ViewBindingUtils.findChildViewById(2131362546, view) != null) {
                                                id = 2131362547;
                                                if ((AppCompatTextView) ViewBindingUtils.findChildViewById(2131362547, view) != null) {
                                                    LinearLayoutCompat root = (LinearLayoutCompat) view;
                                                    // The binding keeps the root and the button. The
                                                    // remaining arguments are passed as they stand.
                                                    this.binding = new ActivityBatteryBinding(root, false, button, 12);
                                                    setContentView(root);
                                                    this.binding.button.setOnClickListener(new a_2(5, this));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing. The id is turned into its resource name
        // for the exception message.
        String missingName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
