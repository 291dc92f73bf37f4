/*
 * Fills MainActivity's repository and notification manager from the parent of its generated
 * ActivityComponentImpl when the activity's context becomes available.
 */
package base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.ActivityComponentImpl;
import app.notification.ClockNotificationManager;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import repository.CommonRepository;

/** Injects MainActivity's fields (type 3) once its context is available. */
public final class ContextReadyListener implements OnContextAvailableListener {
    public final MainActivity activity;
    public final int type;

    public ContextReadyListener(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MainActivity main = activity;
        // _injected is set before the providers are read, so a second callback on the same
        // activity returns without touching the fields.
        if (!main._injected) {
            main._injected = true;
            ActivityComponentImpl component = (ActivityComponentImpl) main.generatedComponent();
            main.commonRepository = (CommonRepository) component.parentComponent.clockRepositoryProvider.get();
            main.clockNotificationUseCase = (ClockNotificationManager) component.parentComponent.clockNotificationManagerProvider.get();
        }
    }
}
