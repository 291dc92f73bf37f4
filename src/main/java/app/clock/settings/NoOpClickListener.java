package app.clock.settings;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog (the dialog closes itself on any button). */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public NoOpClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
