package app.clock.settings;

import timer.OnTimeChangedListener;

/**
 * The timer dialog's time listener (type 14): CircleAlarmTimerView writes each dragged handle's
 * time into the label of binding, the dialog's DialogTimerBinding.
 */
public final class DialogSelectionListener implements OnTimeChangedListener {
    public final int type;
    public final Object binding;

    public DialogSelectionListener(int type, Object binding) {
        this.type = type;
        this.binding = binding;
    }
}
