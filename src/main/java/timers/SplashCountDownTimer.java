/*
 * Waits a fixed time on the splash screen and then opens the main screen through
 * SplashActivity.navigateToMain.
 */
package timers;

import android.os.CountDownTimer;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.SplashActivity;

/** The splash's wait: when it runs out, the main screen opens. */
public final class SplashCountDownTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity activity, long millis) {
        // The tick interval equals the total and onTick is empty, so only onFinish has an effect.
        super(millis, millis);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        SplashActivity.navigateToMain(activity);
    }
}
