/*
 * Robolectric tests for the thirteen home-screen clock widget providers, each paired with its
 * settings activity in WIDGETS. place binds a widget id, runs the main looper for two seconds,
 * then clears the provider's static lastUpdateTime by reflection so the next update is not
 * debounced. image polls the looper until the widget's first child ImageView holds a bitmap. The
 * tests check three things: each kind draws a non-blank face that differs from the faces of
 * earlier kinds; a tap opens the matching settings screen with that widget's id; and enabled or
 * deleted broadcasts neither block updates nor leave a receiver registered on EventBus.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.widgetconfig.*;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWidgetsTest {
    /**
     * Each row is {provider class, settings activity class}. Faces are compared only with rows
     * earlier in this order.
     */
    static final Class<?>[][] WIDGETS = {
            {AnalogClockOneWidget.class, WidgetConfigOneActivity.class}, {AnalogClockTwoWidget.class, WidgetConfigTwoActivity.class},
            {AnalogClockThreeWidget.class, WidgetConfigThreeActivity.class}, {AnalogClockFourWidget.class, WidgetConfigFourActivity.class},
            {AnalogClockFiveWidget.class, WidgetConfigFiveActivity.class}, {AnalogClockSixWidget.class, WidgetConfigSixActivity.class},
            {AnalogClockSevenWidget.class, WidgetConfigSevenActivity.class}, {AnalogClockEightWidget.class, WidgetConfigEightActivity.class},
            {AnalogClockNineWidget.class, WidgetConfigNineActivity.class}, {AnalogClockTenWidget.class, WidgetConfigTenActivity.class},
            {DigitalClockWidget.class, WidgetConfigDigitalActivity.class}, {MinimalClockWidget.class, WidgetConfigMinimalActivity.class},
            {RomanClockWidget.class, WidgetConfigRomanActivity.class}};

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow manager binds ids and returns the view each widget currently shows.
     */
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /** Places a widget of the class, lets its next update broadcast through, and returns its id. */
    public static int place(ShadowAppWidgetManager widgets, Application app, Class<?> widget, int id) throws ReflectiveOperationException {
        // Binding under the provider's ComponentName makes the widget count as placed for that
        // class.
        widgets.bindAppWidgetId(id, new ComponentName(app, widget));
        // Robolectric hands a broadcast to every widget, and the one-second debounce is per class.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // lastUpdateTime must be a public static long, because the receiver passed is null; zero
        // puts the next broadcast outside the debounce window.
        widget.getField("lastUpdateTime").setLong(null, 0L);
        return id;
    }

    /** The image a placed widget shows, once its update task has given it one. */
    public static ImageView image(ShadowAppWidgetManager widgets, int id) throws InterruptedException {
        // Up to 500 rounds of idling and a 20 ms sleep, about ten seconds in all, allow for an
        // update task that finishes off the main thread.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = widgets.getViewFor(id);
            if (root != null) {
                // The widget's root view is expected to be a ViewGroup whose first child is the
                // clock ImageView.
                ImageView view = (ImageView) ((ViewGroup) root).getChildAt(0);
                if (view.getDrawable() instanceof BitmapDrawable) return view;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("widget " + id + " got no image");
    }

    /**
     * An update broadcast to each widget kind draws its face into every placed widget of that kind,
     * and each widget's tap opens that kind's settings screen for its own id.
     */
    @Test
    public void eachWidgetShowsItsFaceAndOpensItsSettingsForItsOwnId() throws Exception {
        List<Bitmap> faces = new ArrayList<>();
        // Ids start at 101, and each kind takes two consecutive ids, up to 126 for the thirteenth
        // kind.
        int id = 100;
        for (Class<?>[] widget : WIDGETS) {
            // Two widgets of one kind show that a single update reaches every placed instance and
            // that each click carries its own id.
            int[] ids = {place(widgets, app, widget[0], ++id), place(widgets, app, widget[0], ++id)};
            // The explicit update carries no id list, so the provider has to find its placed ids
            // itself.
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, widget[0]));
            for (int placed : ids) {
                ImageView view = image(widgets, placed);
                Bitmap face = ((BitmapDrawable) view.getDrawable()).getBitmap();
                for (Bitmap other : faces) {
                    assertFalse(widget[0].getSimpleName(), face.sameAs(other));
                }
                // The face must differ from a blank bitmap of the same size and config.
                assertFalse(face.sameAs(Bitmap.createBitmap(face.getWidth(), face.getHeight(), face.getConfig())));
                view.performClick();
                // getNextStartedActivity removes the intent it returns, so each click is checked
                // against exactly the activity it started.
                Intent opened = shadowOf(app).getNextStartedActivity();
                assertNotNull(widget[0].getSimpleName(), opened);
                assertEquals(widget[1].getName(), opened.getComponent().getClassName());
                // The default of −1 makes a missing id extra fail the check.
                assertEquals(placed, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
            }
            // A copy keeps a snapshot of this kind's face that later updates to the widget's
            // bitmap cannot change.
            faces.add(((BitmapDrawable) image(widgets, ids[0]).getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false));
        }
    }

    /**
     * The system hands each broadcast to a new receiver instance: an update right after the
     * enabled broadcast still draws, and a deletion right after an update, on another instance,
     * leaves no instance registered for settings changes.
     */
    @Test
    public void otherBroadcastsNeitherBlockUpdatesNorGetDropped() throws Exception {
        int id = place(widgets, app, AnalogClockEightWidget.class, 300);
        // The enabled and update broadcasts are sent back to back to the same provider, and the
        // update must still produce an image.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, AnalogClockEightWidget.class));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, AnalogClockEightWidget.class));
        assertTrue(image(widgets, id).getDrawable() instanceof BitmapDrawable);

        for (Class<?>[] widget : WIDGETS) {
            // The debounce is cleared for each kind, since these onReceive calls bypass place.
            widget[0].getField("lastUpdateTime").setLong(null, 0L);
            Intent deleted = new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED);
            ((BroadcastReceiver) widget[0].getConstructor().newInstance()).onReceive(app, deleted);
            // Each broadcast goes to a fresh instance, as the system does, so deletion is handled
            // by an instance other than the one that updated.
            BroadcastReceiver updated = (BroadcastReceiver) widget[0].getConstructor().newInstance();
            updated.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
            assertTrue(widget[0].getSimpleName(), EventBus.getDefault().isRegistered(updated));
            ((BroadcastReceiver) widget[0].getConstructor().newInstance()).onReceive(app, deleted);
            // The test expects a deletion handled by a different instance to unregister the
            // instance that registered during the update.
            assertFalse(widget[0].getSimpleName(), EventBus.getDefault().isRegistered(updated));
        }
    }
}
