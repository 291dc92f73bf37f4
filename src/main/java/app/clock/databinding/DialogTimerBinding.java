/*
 * Holds the timer dialog's views as the caller passes them to the constructor; nothing is inflated
 * or looked up here. Unlike FragmentScreenBinding, it has no inflate and does not implement
 * ViewBinding.
 */
package app.clock.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.CircleAlarmTimerView;

/** View binding of the timer dialog (layout dialog_timer). */
public final class DialogTimerBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnTimerCancel;
    public final MaterialButton btnTimerOk;
    public final CircleAlarmTimerView timerView;
    /**
     * The OK button stores this label's text under "speakendtime" and tvStartTime's text under
     * "speakstarttime", exactly as displayed.
     */
    public final AppCompatTextView tvEndTime;
    public final AppCompatTextView tvStartTime;

    public DialogTimerBinding(ConstraintLayout root, MaterialButton btnTimerCancel, MaterialButton btnTimerOk,
            CircleAlarmTimerView timerView, AppCompatTextView tvEndTime, AppCompatTextView tvStartTime) {
        this.root = root;
        this.btnTimerCancel = btnTimerCancel;
        this.btnTimerOk = btnTimerOk;
        this.timerView = timerView;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
    }
}
