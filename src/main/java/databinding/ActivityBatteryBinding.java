package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/** Binding shared by the battery screen (button: its MaterialButton) and the splash (its text). */
public final class ActivityBatteryBinding implements ViewBinding {
    public final ViewGroup root;
    public final View button;

    public ActivityBatteryBinding(ViewGroup root, boolean merged, View button, int layout) {
        this.root = root;
        this.button = button;
    }

    @Override
    public final ViewGroup getRoot() {
        return root;
    }
}
