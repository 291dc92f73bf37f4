/*
 * OnContextAvailableListener that fills an activity's injected fields from the dependency graph.
 * It switches on type, casts activity to the matching screen, and for the splash and
 * dial-background screens reads singletons from the parentComponent of the activity's
 * ActivityComponentImpl; the splash screen gets the repository and the app-open ad manager, the
 * dial screen only the repository.
 */
package base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.ads.AppOpenAdManager;
import app.di.ActivityComponentImpl;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.ChangePositionActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.DialBackgroundChangeActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.SplashActivity;

import repository.CommonRepository;

/**
 * Injects an activity's fields once its context is available: 5 SplashActivity, 2
 * DialBackgroundChangeActivity, 1 ChangePositionActivity (which takes everything from its view model).
 */
public final class ContextListener implements OnContextAvailableListener {
    public final Object activity;
    public final int type;

    public ContextListener(Object activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Every type other than 5 and 2 takes the ChangePositionActivity branch, so the activity
        // passed must match its type or the cast throws ClassCastException.
        switch (type) {
            case 5: {
                SplashActivity splash = (SplashActivity) activity;
                // The injected flag is set before any provider is read, so a repeat callback on
                // the same instance skips injection.
                if (!splash.injected) {
                    splash.injected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) splash.generatedComponent();
                    splash.commonRepository = (CommonRepository) component.parentComponent.clockRepositoryProvider.get();
                    splash.adManager = (AppOpenAdManager) component.parentComponent.appOpenAdManagerProvider.get();
                }
                return;
            }
            case 2: {
                DialBackgroundChangeActivity dial = (DialBackgroundChangeActivity) activity;
                if (!dial.injected) {
                    dial.injected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) dial.generatedComponent();
                    dial.commonRepository = (CommonRepository) component.parentComponent.clockRepositoryProvider.get();
                }
                return;
            }
            default: {
                ChangePositionActivity position = (ChangePositionActivity) activity;
                if (!position.injected) {
                    position.injected = true;
                    // The component is built, but its result is discarded and no field is set.
                    position.generatedComponent();
                }
            }
        }
    }
}
