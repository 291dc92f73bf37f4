/*
 * Performs field injection for thirteen widget settings activities when the ComponentActivity's
 * context becomes available. The constructor pins one activity and an index. onContextAvailable
 * casts the activity to the type that the index selects. On the first call it sets that activity's
 * injected flag and stores the CommonRepository taken from the parent of the activity's generated
 * component. The flag turns later calls into no-ops, so this listener never replaces a repository
 * it has already stored.
 */
package listeners;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.ActivityComponentImpl;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigDigitalActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigEightActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigFiveActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigFourActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigMinimalActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigNineActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigOneActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigRomanActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigSevenActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigSixActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigTenActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigThreeActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.WidgetConfigTwoActivity;

import repository.CommonRepository;

/**
 * Hilt's inject step of the widget settings screens, run once their context is available: index 6
 * to 18 names the screen, which gets the repository from its activity component.
 */
public class ContextAvailableListener implements OnContextAvailableListener {
    /**
     * Must be an instance of the class the index selects, or the cast in onContextAvailable throws
     * ClassCastException.
     */
    public final ComponentActivity activity;
    /**
     * Picks the switch case; values outside 6 to 18 match no case, so onContextAvailable then does
     * nothing.
     */
    public final int index;

    public ContextAvailableListener(ComponentActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * Walks from an activity component to its parent and asks the parent's clockRepositoryProvider
     * for the repository, so each screen gets what that shared provider returns instead of
     * building its own. The argument must be an ActivityComponentImpl, or the cast fails.
     */
    private static CommonRepository repository(Object component) {
        return (CommonRepository) ((ActivityComponentImpl) component).parentComponent.clockRepositoryProvider.get();
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Every case repeats one pattern with a different activity class: cast, check the flag,
        // inject, return. For example, index 12 with a WidgetConfigOneActivity whose injected is
        // false sets injected to true and fills commonRepository; a second call on the same
        // activity finds injected true and returns without touching the field.
        switch (index) {
            case 6: {
                WidgetConfigDigitalActivity a = (WidgetConfigDigitalActivity) activity;
                // Guards against injecting twice when the listener fires again for the same
                // activity instance.
                if (!a.injected) {
                    a.injected = true;
                    // generatedComponent() is expected to yield an ActivityComponentImpl, which
                    // repository() casts to reach the parent component.
                    a.commonRepository = repository(a.generatedComponent());
                }
                return;
            }
            case 7: {
                WidgetConfigEightActivity a = (WidgetConfigEightActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.commonRepository = repository(a.generatedComponent());
                }
                return;
            }
            case 8: {
                WidgetConfigFiveActivity a = (WidgetConfigFiveActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.commonRepository = repository(a.generatedComponent());
                }
                return;
            }
            case 9: {
                WidgetConfigFourActivity a = (WidgetConfigFourActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.commonRepository = repository(a.generatedComponent());
                }
                return;
            }
            case 10: {
                WidgetConfigMinimalActivity a = (WidgetConfigMinimalActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.commonRepository = repository(a.generatedComponent());
                }
                return;
            }
            case 11: {
                WidgetConfigNineActivity a = (WidgetConfigNineActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.commonRepository = repository(a.generatedComponent());
                }
                return;
            }
            case 12: {
                WidgetConfigOneActivity a = (WidgetConfigOneActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.commonRepository = repository(a.generatedComponent());
                }
                return;
            }
            case 13: {
                WidgetConfigRomanActivity a = (WidgetConfigRomanActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.commonRepository = repository(a.generatedComponent());
                }
                return;
            }
            case 14: {
                WidgetConfigSevenActivity a = (WidgetConfigSevenActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.commonRepository = repository(a.generatedComponent());
                }
                return;
            }
            case 15: {
                WidgetConfigSixActivity a = (WidgetConfigSixActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.commonRepository = repository(a.generatedComponent());
                }
                return;
            }
            case 16: {
                WidgetConfigTenActivity a = (WidgetConfigTenActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.commonRepository = repository(a.generatedComponent());
                }
                return;
            }
            case 17: {
                WidgetConfigThreeActivity a = (WidgetConfigThreeActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.commonRepository = repository(a.generatedComponent());
                }
                return;
            }
            case 18: {
                // Index 18 is the last case handled; any higher index falls out of the switch with
                // no effect.
                WidgetConfigTwoActivity a = (WidgetConfigTwoActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.commonRepository = repository(a.generatedComponent());
                }
                return;
            }
        }
    }
}
