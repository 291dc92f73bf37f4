package app.ui;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

/**
 * Passed to the update manager as the install state listener; it holds only the activity.
 */
public final class MainActivityHolder implements InstallStateUpdatedListener {
   public final MainActivity activity;

   public MainActivityHolder(MainActivity activity) {
      this.activity = activity;
   }

   // 11 is InstallStatus.DOWNLOADED: a flexible update is installed once it is downloaded.
   @Override
   public final void onStateUpdate(InstallState state) {
      if (state.installStatus() == 11) {
         activity.appUpdateManager.completeUpdate();
      }
   }
}
