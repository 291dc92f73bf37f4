/*
 * Shows a two-button alert about removing ads: the positive button runs the Runnable given to the
 * constructor, and the negative button only closes the dialog.
 */
package settings;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;

/** The premium dialog: its buy button runs the callback (the remove-ads purchase). */
public final class CallbackDialogFragment extends DialogFragment {
    public final Runnable callback;

    public CallbackDialogFragment(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built from requireContext(), so the fragment must be attached; the dialog closes itself
        // after either button.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.remove_ads)
                .setMessage(R.string.remove_ads_message)
                .setPositiveButton(R.string.buy, (dialog, which) -> callback.run())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
