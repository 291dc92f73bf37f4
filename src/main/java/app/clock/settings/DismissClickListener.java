package app.clock.settings;

import android.app.Dialog;
import android.view.View;

/** A dialog's cancel button (0 message dialog, 1 timer dialog): closes the dialog. */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int type;

    public DismissClickListener(Dialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
