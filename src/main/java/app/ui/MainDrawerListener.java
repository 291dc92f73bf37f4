package app.ui;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import drawer.DrawerEventListener;

/**
 * Registered on the main drawer in createActivity; it keeps a reference to the activity.
 */
public final class MainDrawerListener implements DrawerEventListener {
   public final MainActivity activity;

   public MainDrawerListener(MainActivity activity) {
      this.activity = activity;
   }
}
