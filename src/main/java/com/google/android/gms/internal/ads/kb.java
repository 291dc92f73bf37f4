package com.google.android.gms.internal.ads;

import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/** Binding of the main screen's toolbar include: the toolbar (d) and its drawer button. */
public final class kb implements ViewBinding {
    public final MaterialToolbar root;
    public final ImageButton menuButton;
    public final MaterialToolbar d;

    public kb(int layout, MaterialToolbar root, ImageButton menuButton, MaterialToolbar toolbar, boolean merged) {
        this.root = root;
        this.menuButton = menuButton;
        this.d = toolbar;
    }

    @Override
    public final MaterialToolbar getRoot() {
        return root;
    }
}
