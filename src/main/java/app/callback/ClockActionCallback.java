package app.callback;

import android.content.Context;
import android.content.Intent;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The double-tap action of the wallpaper services (types 2 to 14, one per service, all alike):
 * opens the main screen with its settings dialog.
 */
public final class ClockActionCallback implements Function0<Unit> {
    public final int type;
    public final Object target;

    public ClockActionCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        Context context = (Context) target;
        Intent intent = new Intent(context, MainActivity.class).setAction("widget_setting_action");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
