/*
 * Settings observer for the change-position screen. Each published ClockSettings colours the
 * background layout with its backgroundColor and invalidates the clock view so it redraws with the
 * new values.
 */
package functions;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.ChangePositionActivity;

import config.ClockSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** 1: the settings published for the change-position screen colour its background and redraw the clock. */
public final class FunctionAdapter implements Function1<Object, Unit> {
    public final int type;
    public final ChangePositionActivity activity;

    public FunctionAdapter(int type, ChangePositionActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object settings) {
        ((ConstraintLayout) activity.binding.backgroundLayout).setBackgroundColor(((ClockSettings) settings).backgroundColor);
        // invalidate only schedules a redraw, so the clock repaints on the next frame.
        activity.binding.clockView.invalidate();
        return Unit.INSTANCE;
    }
}
