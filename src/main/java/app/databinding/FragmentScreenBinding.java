/*
 * Wraps a clock page whose whole layout is one image view. inflate loads fragment_screen without
 * attaching it to container, so the fragment can return getRoot from onCreateView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;

/** Binding of a clock page: the image its clock is drawn into. */
public final class FragmentScreenBinding implements ViewBinding {
    public final AppCompatImageView root;

    public FragmentScreenBinding(AppCompatImageView root) {
        this.root = root;
    }

    public static FragmentScreenBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // The cast requires fragment_screen's root to be an AppCompatImageView; any other root
        // throws ClassCastException.
        return new FragmentScreenBinding((AppCompatImageView) inflater.inflate(R.layout.fragment_screen, container, false));
    }

    @Override
    public final AppCompatImageView getRoot() {
        return root;
    }
}
