/*
 * Handles back on the main screen: with the start-side drawer open it closes the drawer and keeps
 * the activity, and otherwise it finishes the activity.
 */
package navigation;

import android.view.Gravity;

import androidx.activity.OnBackPressedCallback;

import app.ui.MainActivityBase;

import databinding.ActivityMainBinding;

/** Back on the main screen closes the open drawer, or else leaves the app. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final MainActivityBase activity;

    public BackPressCallback(MainActivityBase activity) {
        // Enabled from construction, so it takes every back press while it is registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        ActivityMainBinding binding = (ActivityMainBinding) activity.getBinding();
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawers();
        } else {
            activity.finish();
        }
    }
}
