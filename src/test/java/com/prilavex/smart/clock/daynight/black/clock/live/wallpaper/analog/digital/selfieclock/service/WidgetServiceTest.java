/*
 * Tests WidgetAndScreenSaverService. start() creates it and sends one start command, widgets are
 * placed through ClockWidgetsTest's helper on the shadow AppWidgetManager, and await() pumps the
 * main looper until a condition holds. The tests check that a started service with a placed widget
 * runs in the foreground and keeps its job active, and that with no widget the job ends and the
 * service stops itself unless the screen saver is on. They also check which settings make a boot
 * broadcast start the service.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import app.di.AppComponent2;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockTenWidget;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.ClockWidgetsTest;

import dagger.hilt.internal.GeneratedComponentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import repository.CommonRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetServiceTest {
    final Application app = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    final CommonRepository repository = (CommonRepository) ((AppComponent2) ((GeneratedComponentManager<?>) app).generatedComponent()).clockRepositoryProvider.get();

    /**
     * The synchronous commit comes before reload, so the settings object holds the value before
     * the service reads it.
     */
    void setting(String key, boolean value) {
        repository.preferences.sharedPreferences.edit().putBoolean(key, value).commit();
        repository.settings.reload();
    }

    ServiceController<WidgetAndScreenSaverService> start() {
        // Creates the service, then delivers one start command with flags 0 and start id 1.
        return Robolectric.buildService(WidgetAndScreenSaverService.class).create().startCommand(0, 1);
    }

    /**
     * Polls up to 250 times, each time idling the main looper and sleeping 20 ms, so about five
     * seconds at most. The final assertTrue fails the test if the condition never held.
     */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** In the foreground, the service's job updates a placed widget and keeps running. */
    @Test
    public void startedServiceUpdatesPlacedWidgets() throws Exception {
        int id = ClockWidgetsTest.place(widgets, app, AnalogClockTenWidget.class, 31);
        ServiceController<WidgetAndScreenSaverService> service = start();
        // A last foreground notification shows that the service put itself in the foreground.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        ClockWidgetsTest.image(widgets, id);
        assertTrue(service.get().getJobActive());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        // Destroyed so that the service does not keep running past this test.
        service.destroy();
    }

    /** With no widget placed, the job ends; the service stops itself unless keep-running is on. */
    @Test
    public void withoutWidgetsTheServiceStopsUnlessKeptRunning() throws Exception {
        setting("screensaverenable", true);
        ServiceController<WidgetAndScreenSaverService> kept = start();
        // With screensaverenable on, the job still ends for lack of widgets, but the service does
        // not stop itself.
        await(() -> !kept.get().getJobActive());
        assertFalse(shadowOf(kept.get()).isStoppedBySelf());
        // The first service is destroyed before the setting changes for the second.
        kept.destroy();

        setting("screensaverenable", false);
        ServiceController<WidgetAndScreenSaverService> alone = start();
        await(() -> shadowOf(alone.get()).isStoppedBySelf());
        alone.destroy();
    }

    /** After a reboot the service starts for a placed widget, the screen saver or the talking clock, and only then. */
    @Test
    public void bootStartsTheServiceOnlyWhenSomethingNeedsIt() throws Exception {
        // Each case names the setting to turn on, or "widget" to place a widget, and whether boot
        // must start the service; "none" leaves both settings off.
        Object[][] cases = {{"none", false}, {"screensaverenable", true}, {"speektimeperiodically", true}, {"widget", true}};
        for (Object[] c : cases) {
            setting("screensaverenable", c[0].equals("screensaverenable"));
            setting("speektimeperiodically", c[0].equals("speektimeperiodically"));
            // A placed widget is never removed, so the widget case comes last and the earlier
            // cases run with no widget.
            if (c[0].equals("widget")) ClockWidgetsTest.place(widgets, app, AnalogClockTenWidget.class, 32);
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            // Idling lets the boot broadcast reach its receiver before the started service is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // Each read takes one started service off the shadow's queue, or gives null when
            // nothing was started.
            Intent started = shadowOf(app).getNextStartedService();
            if ((Boolean) c[1]) {
                assertEquals((String) c[0], WidgetAndScreenSaverService.class.getName(), started.getComponent().getClassName());
            } else {
                assertNull(started);
            }
        }
    }
}
