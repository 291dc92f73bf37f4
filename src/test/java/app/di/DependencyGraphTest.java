/*
 * Robolectric test checking that one application-wide dependency graph gives the same
 * CommonRepository instance to an activity, a fragment, a view model, a custom view, a wallpaper
 * service and a widget. It first takes the repository from the application's component, then
 * builds each consumer and compares the two by identity.
 */
package app.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Looper;

import app.clock.settings.ClockSettingsFragment;
import app.clock.viewmodel.ClockViewModel;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.AppSelfieClocks;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockOneService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.ChangePositionActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.DialBackgroundChangeActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.ViewClock;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockOneWidget;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import repository.CommonRepository;

@RunWith(RobolectricTestRunner.class)
public class DependencyGraphTest {
    @Test
    public void theApplicationsOneGraphInjectsEveryKindOfComponent() {
        AppSelfieClocks app = (AppSelfieClocks) RuntimeEnvironment.getApplication();
        AppComponent2 graph = (AppComponent2) app.generatedComponent();
        // A second generatedComponent() call must return the same graph, or repositories fetched
        // later could come from another one.
        assertSame(graph, app.generatedComponent());
        CommonRepository repository = (CommonRepository) graph.clockRepositoryProvider.get();
        // Only checks that the notification helper resolves, not its identity.
        assertNotNull(graph.notificationHelperProvider.get());

        // Granted up front so that MainActivity's setup sees the notification permission as
        // already held.
        Shadows.shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper by one second so that work posted during startup runs before
        // the click.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.btn_clock_settings).performClick();
        // Idling lets the fragment transaction started by the click complete, so the fragment can
        // be found by its tag below.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertSame(repository, main.commonRepository);
        assertSame(repository, ((ClockSettingsFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ClockSettingsFragment.class.getSimpleName())).getRepository());

        DialBackgroundChangeActivity dial = Robolectric.buildActivity(DialBackgroundChangeActivity.class).setup().get();
        // The view model is reached through the activity's lazy holder, and getValue creates it if
        // it does not exist yet.
        assertSame(repository, ((ClockViewModel) dial.viewModelLazy.getValue()).repository);

        ChangePositionActivity position = Robolectric.buildActivity(ChangePositionActivity.class).setup().get();
        assertSame(repository, ((ViewClock) position.findViewById(R.id.clockView)).getCommonRepository());

        assertSame(repository, Robolectric.buildService(AnalogClockOneService.class).create().get().commonRepository);

        AnalogClockOneWidget widget = new AnalogClockOneWidget();
        // The widget is built by hand, so its injection is triggered directly with an empty Intent
        // instead of through a broadcast.
        widget.injectDependencies(app, new Intent());
        assertSame(repository, widget.commonRepository);
    }
}
