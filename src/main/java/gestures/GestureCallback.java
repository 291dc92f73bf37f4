package gestures;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** 15: a double tap on the main screen opens the clock settings, as the settings button does. */
public final class GestureCallback implements Function0<Unit> {
    public final int type;
    public final Object target;

    public GestureCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        ((MainActivity) target).showAdOrProceed();
        return Unit.INSTANCE;
    }
}
