package app.ui;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import core.Unit;

import functions.Function1;

import internal.Intrinsics;

import update.UpdateInfo;
import update.UpdateManager;
import update.UpdateOptions;

/**
 * Type 0 resumes an update flow already in progress; other types decide whether to start one.
 */
public final class AppUpdateListener implements Function1 {
   public final int type;
   public final MainActivity activity;
   public final MainActivity otherActivity;

   public AppUpdateListener(MainActivity activity, MainActivity otherActivity, int type) {
      this.type = type;
      this.activity = activity;
      this.otherActivity = otherActivity;
   }

   @Override
   public final Object invoke(Object value) {
      switch (type) {
         case 0: {
            UpdateInfo info = (UpdateInfo) value;
            int zero = MainActivity.ZERO;
            // Availability 3 restarts the flow using the stored appUpdateState, so it keeps the
            // mode chosen earlier.
            if (info.availability == 3) {
               MainActivity activity = this.activity;
               UpdateManager manager = activity.appUpdateManager;
               if (manager == null) {
                  Intrinsics.g("appUpdateManager");
                  throw null;
               }
               UpdateOptions options = UpdateOptions.builder(activity.appUpdateState).build();
               manager.startUpdateFlow(info, otherActivity, options);
            }
            return Unit.INSTANCE;
         }
         default: {
            MainActivity activity = this.activity;
            MainActivity otherActivity = this.otherActivity;
            UpdateInfo info = (UpdateInfo) value;
            int zero = MainActivity.ZERO;
            boolean updateAvailable;
            if (info.availability == 2) {
               updateAvailable = true;
            } else {
               updateAvailable = false;
            }
            // Mode 1 is chosen only when an update is available, it is at least 4 days stale, and
            // that mode has an intent. For example, 3 days stale falls through to the mode 0
            // check.
            if (updateAvailable && info.stalenessDays >= 4 && info.intentFor(UpdateOptions.builder(1).build()) != null) {
               activity.appUpdateState = 1;
               UpdateManager manager = activity.appUpdateManager;
               if (manager == null) {
                  Intrinsics.g("appUpdateManager");
                  throw null;
               }
               manager.startUpdateFlow(info, otherActivity, UpdateOptions.builder(1).build());
            } else if (updateAvailable && info.intentFor(UpdateOptions.builder(0).build()) != null) {
               activity.appUpdateState = 0;
               UpdateManager manager = activity.appUpdateManager;
               if (manager == null) {
                  Intrinsics.g("appUpdateManager");
                  throw null;
               }
               // The install listener is registered before mode 0 starts, with the manager as the
               // lock.
               MainActivityHolder listener = activity.installStateListener;
               synchronized (manager) {
                  manager.listeners.register(listener);
               }
               UpdateManager updateManager = activity.appUpdateManager;
               if (updateManager == null) {
                  Intrinsics.g("appUpdateManager");
                  throw null;
               }
               updateManager.startUpdateFlow(info, otherActivity, UpdateOptions.builder(activity.appUpdateState).build());
            }
            return Unit.INSTANCE;
         }
      }
   }
}
