/*
 * Gives typed access to the toolbar include. root and toolbar are separate fields. The constructor
 * ignores its layout and merged arguments and keeps only the three views.
 */
package databinding;

import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/** Binding of the main screen's toolbar include: the toolbar and its drawer button. */
public final class ToolbarMainBinding implements ViewBinding {
    public final MaterialToolbar root;
    public final ImageButton menuButton;
    public final MaterialToolbar toolbar;

    public ToolbarMainBinding(int layout, MaterialToolbar root, ImageButton menuButton, MaterialToolbar toolbar, boolean merged) {
        this.root = root;
        this.menuButton = menuButton;
        this.toolbar = toolbar;
    }

    @Override
    public final MaterialToolbar getRoot() {
        return root;
    }
}
