/*
 * Receives an AppUpdateInfo from the Play update manager and decides whether, and how, to start an
 * update flow for MainActivity. The type given at construction picks the behaviour: 0 resumes an
 * update that the app already started, and any other value looks for a new update. The activity's
 * appUpdateState holds the update type that was started, with flexible as 0 and immediate as 1.
 * This lets the resume path pass the same type back to startUpdateFlow. Both paths need the
 * activity's appUpdateManager to be set before this callback runs.
 */
package app.ui;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateListener implements Function1 {
   public final int type;
   public final MainActivity activity;
   /**
    * Activity handed to startUpdateFlow to host the update screen, while activity supplies the
    * manager and the stored update type.
    */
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
            AppUpdateInfo info = (AppUpdateInfo) value;
            // Only an update the app itself started is resumed; every other availability state
            // returns without doing anything.
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
               MainActivity activity = this.activity;
               AppUpdateManager manager = activity.appUpdateManager;
               if (manager == null) {
                  // An unset Kotlin lateinit manager throws UninitializedPropertyAccessException
                  // here; the throw null after it is never reached.
                  Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                  throw null;
               }
               // Reuses the type stored when the flow first started, so an immediate update
               // resumes as immediate and a flexible one as flexible.
               AppUpdateOptions options = AppUpdateOptions.newBuilder(activity.appUpdateState).build();
               manager.startUpdateFlow(info, otherActivity, options);
            }
            return Unit.INSTANCE;
         }
         default: {
            MainActivity activity = this.activity;
            MainActivity otherActivity = this.otherActivity;
            AppUpdateInfo info = (AppUpdateInfo) value;
            boolean updateAvailable;
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
               updateAvailable = true;
            } else {
               updateAvailable = false;
            }
            // Immediate is chosen only when an update is available, the installed version has been
            // stale for at least 4 days, and immediate is allowed. For example, a staleness of 3
            // days falls through to the flexible check below.
            if (updateAvailable && info.clientVersionStalenessDays() >= 4 && info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())) {
               // Recorded so that a later resume (type 0) restarts the flow with the immediate
               // type.
               activity.appUpdateState = 1;
               AppUpdateManager manager = activity.appUpdateManager;
               if (manager == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                  throw null;
               }
               manager.startUpdateFlow(info, otherActivity, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
            } else if (updateAvailable && info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())) {
               activity.appUpdateState = 0;
               AppUpdateManager manager = activity.appUpdateManager;
               if (manager == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                  throw null;
               }
               // The install-state listener is registered before the flexible flow starts, so it
               // sees the DOWNLOADED state and can finish the install.
               MainActivityHolder listener = activity.installStateListener;
               synchronized (manager) {
                  manager.registerListener(listener);
               }
               AppUpdateManager updateManager = activity.appUpdateManager;
               if (updateManager == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                  throw null;
               }
               // appUpdateState was just set to 0, so this starts a flexible flow.
               updateManager.startUpdateFlow(info, otherActivity, AppUpdateOptions.newBuilder(activity.appUpdateState).build());
            }
            return Unit.INSTANCE;
         }
      }
   }
}
