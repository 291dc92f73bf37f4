/*
 * Listens for install-state changes of an in-app update on behalf of MainActivity. It is
 * registered with the update manager before a flexible update flow starts, and it finishes the
 * update once the download completes.
 */
package app.ui;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

public final class MainActivityHolder implements InstallStateUpdatedListener {
   public final MainActivity activity;

   public MainActivityHolder(MainActivity activity) {
      this.activity = activity;
   }

   // A flexible update is installed once it is downloaded.
   @Override
   public final void onStateUpdate(InstallState state) {
      if (state.installStatus() == InstallStatus.DOWNLOADED) {
         // completeUpdate asks Play Core to install the downloaded update, which restarts the app.
         // The activity's appUpdateManager must be set by this time.
         activity.appUpdateManager.completeUpdate();
      }
   }
}
