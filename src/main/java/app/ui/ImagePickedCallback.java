package app.ui;

import android.content.Intent;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.DialBackgroundChangeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The image picker's intent (2 camera, 1 gallery) is launched for its result on the dial-background screen. */
public final class ImagePickedCallback implements Function1<Intent, Unit> {
    public final DialBackgroundChangeActivity activity;
    public final int type;

    public ImagePickedCallback(DialBackgroundChangeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final Unit invoke(Intent intent) {
        activity.pickImageLauncher.launch(intent);
        return Unit.INSTANCE;
    }
}
