/*
 * Runs the wallpaper engines of the 13 clock services against a fake surface. BitmapHolder draws
 * each frame into a bitmap and queues a copy when it is posted, and ShadowEngine makes an engine's
 * getSurfaceHolder return the holder the test assigned. start() brings an engine up in the
 * system's order, after which frames arrive by themselves and next() waits for them; hiding the
 * engine stops them. Settings are written through the service's repository and reloaded before the
 * engine starts or before a change event is posted.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.*;

import event.ChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import repository.CommonRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperEnginesTest.ShadowEngine.class)
public class WallpaperEnginesTest {
    /** A wallpaper surface backed by a bitmap; every posted frame is copied into a queue. */
    static class BitmapHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * Every lockCanvas wraps this same bitmap, so each frame draws over the pixels of the one
         * before it.
         */
        final Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        /**
         * A real Surface of the same 200×300 size, for engine code that asks the holder for one.
         */
        final Surface surface = ImageReader.newInstance(200, 300, PixelFormat.RGBA_8888, 1).getSurface();
        final LinkedBlockingQueue<Bitmap> posted = new LinkedBlockingQueue<>();

        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        /**
         * The copy is immutable and taken at post time, so later frames drawn into the shared
         * bitmap do not change frames already queued.
         */
        @Override public void unlockCanvasAndPost(Canvas canvas) { posted.add(bitmap.copy(Bitmap.Config.ARGB_8888, false)); }
        @Override public Surface getSurface() { return surface; }

        /**
         * Returns null after five seconds without a frame, which the tests turn into an assertion
         * failure.
         */
        Bitmap next() throws InterruptedException { return posted.poll(5, TimeUnit.SECONDS); }
    }

    /** Gives each engine the surface holder the test hands it, as the system gives it its window's. */
    @Implements(WallpaperService.Engine.class)
    public static class ShadowEngine {
        /**
         * Null until start() or the test sets it; an engine that reads its holder before then gets
         * null.
         */
        BitmapHolder holder;

        @Implementation
        protected SurfaceHolder getSurfaceHolder() { return holder; }
    }

    /**
     * The list order is the order in which eachWallpaperShowsItsFace compares faces.
     */
    private static final List<Class<? extends WallpaperService>> SERVICES = List.of(AnalogClockOneService.class,
            AnalogClockTwoService.class, AnalogClockThreeService.class, AnalogClockFourService.class, AnalogClockFiveService.class,
            AnalogClockSixService.class, AnalogClockSevenService.class, AnalogClockEightService.class, AnalogClockNineService.class,
            AnalogClockTenService.class, DigitalClockService.class, MinimalClockService.class, RomanClockService.class);

    /** Starts the wallpaper the way the system does: service, engine, surface, visible. */
    private static WallpaperService.Engine start(WallpaperService service, BitmapHolder holder) {
        // The holder is put on the engine's shadow before onCreate, so a holder lookup during
        // creation already finds it.
        WallpaperService.Engine engine = service.onCreateEngine();
        ((ShadowEngine) Shadow.extract(engine)).holder = holder;
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        return engine;
    }

    private static CommonRepository repository(WallpaperService service) throws Exception {
        // getMethod finds only public methods, so each service passed in needs a public
        // getCommonRepository, or the call throws NoSuchMethodException.
        return (CommonRepository) service.getClass().getMethod("getCommonRepository").invoke(service);
    }

    private static void write(CommonRepository repository, String key, Object value) {
        // Values other than Boolean are cast to Integer, so another type throws
        // ClassCastException. reload makes the settings object read what was committed.
        if (value instanceof Boolean) repository.preferences.sharedPreferences.edit().putBoolean(key, (Boolean) value).commit();
        else repository.preferences.sharedPreferences.edit().putInt(key, (Integer) value).commit();
        repository.settings.reload();
    }

    /**
     * Counts the pixels whose packed ARGB equals color exactly, so anti-aliased edge pixels of
     * another shade are not counted. A frame has 200 × 300 = 60,000 pixels.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++) n += bitmap.getPixel(x, y) == color ? 1 : 0;
        return n;
    }

    /** Each of the 13 wallpapers posts a frame with a face of its own on the background. */
    @Test
    public void eachWallpaperShowsItsFace() throws Exception {
        List<Bitmap> frames = new ArrayList<>();
        for (Class<? extends WallpaperService> type : SERVICES) {
            // A fresh service per type, so each face is drawn with its own service's repository.
            WallpaperService service = Robolectric.buildService(type).create().get();
            CommonRepository repository = repository(service);
            // Without the seconds, two frames differ only by their faces.
            write(repository, "showsecond", false);
            BitmapHolder holder = new BitmapHolder();
            WallpaperService.Engine engine = start(service, holder);
            Bitmap frame = holder.next();
            // The engine is hidden before the assertions, so it stops drawing even when one of
            // them fails.
            engine.onVisibilityChanged(false);
            assertNotNull(type.getSimpleName(), frame);
            Bitmap background = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
            // A frame equal to a plain fill of the background colour would mean that no face was
            // drawn.
            background.eraseColor(repository.settings.backgroundColor);
            assertFalse(type.getSimpleName(), frame.sameAs(background));
            // Each frame is compared with every earlier one, so all 13 must differ pairwise.
            for (Bitmap other : frames) assertFalse(type.getSimpleName(), frame.sameAs(other));
            frames.add(frame);
        }
    }

    /** A settings-changed event makes the next frame redraw the cached dial with the new setting. */
    @Test
    public void settingsChangeShowsOnTheNextFrame() throws Exception {
        WallpaperService service = Robolectric.buildService(RomanClockService.class).create().get();
        CommonRepository repository = repository(service);
        BitmapHolder holder = new BitmapHolder();
        WallpaperService.Engine engine = start(service, holder);
        // The first frame must hold no exact yellow, so yellow counted later can only come from
        // the new setting.
        assertTrue(count(holder.next(), Color.YELLOW) == 0);

        write(repository, "color2", Color.YELLOW);
        // Frames queued before the event are dropped, so next() returns one posted after the
        // change.
        holder.posted.clear();
        // Posted on the default EventBus; the engine has to receive it there for the dial to
        // change.
        EventBus.getDefault().post(ChangeEvent.SETTINGS_CHANGED);
        // A frame begun before the event may still show the old dial; the one after it may not.
        Bitmap frame = holder.next();
        if (count(frame, Color.YELLOW) == 0) frame = holder.next();
        engine.onVisibilityChanged(false);
        // More than 1,000 of the 60,000 pixels must be exactly yellow.
        assertTrue(count(frame, Color.YELLOW) > 1000);
    }

    /** A hidden wallpaper stops drawing. */
    @Test
    public void hiddenWallpaperStopsDrawing() throws Exception {
        BitmapHolder holder = new BitmapHolder();
        WallpaperService.Engine engine = start(Robolectric.buildService(AnalogClockOneService.class).create().get(), holder);
        assertNotNull(holder.next());
        engine.onVisibilityChanged(false);
        // The pause lets a frame that was being drawn when the engine was hidden get posted before
        // the queue is cleared.
        Thread.sleep(200);
        holder.posted.clear();
        // No frame may arrive within 2.5 seconds after the clear.
        assertNull(holder.posted.poll(2500, TimeUnit.MILLISECONDS));
    }

    /** A double tap on the wallpaper opens the main screen's settings. */
    @Test
    public void doubleTapOpensTheSettings() {
        WallpaperService service = Robolectric.buildService(DigitalClockService.class).create().get();
        // This engine gets neither a surface nor visibility, so touch handling alone must start
        // the activity.
        WallpaperService.Engine engine = service.onCreateEngine();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        // Four events at 0, 100, 200 and 300 ms, all at (50, 50): down, up, down, up.
        for (int i = 0; i < actions.length; i++) engine.onTouchEvent(MotionEvent.obtain(0, i * 100, actions[i], 50, 50, 0));
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("widget_setting_action", intent.getAction());
        assertEquals("com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity", intent.getComponent().getClassName());
        // A second started activity would mean the taps opened the screen more than once.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * A frame whose drawing throws still gives the surface back, so the next frames are posted, and
     * an engine that starts within a minute the service has already drawn gets its own dial.
     */
    @Test
    public void aFailedFrameDoesNotStopLaterFramesAndANewEngineDrawsItsDial() throws Exception {
        for (Class<? extends WallpaperService> type : SERVICES) {
            BitmapHolder holder = new BitmapHolder() {
                // locked makes lockCanvas return null while a canvas is out. failed is shared by
                // every canvas of this holder, so only the first drawColor call throws.
                boolean locked, failed;

                @Override public Canvas lockCanvas() {
                    // If the surface were not given back after the failed frame, locked would stay
                    // true, no later frame could be drawn and next() would time out.
                    if (locked) return null;
                    locked = true;
                    return new Canvas(bitmap) {
                        @Override public void drawColor(int color) {
                            if (!failed) {
                                failed = true;
                                throw new IllegalStateException("draw failed");
                            }
                            super.drawColor(color);
                        }
                    };
                }

                @Override public void unlockCanvasAndPost(Canvas canvas) {
                    locked = false;
                    super.unlockCanvasAndPost(canvas);
                }
            };
            WallpaperService.Engine engine = start(Robolectric.buildService(type).create().get(), holder);
            // Two posted frames show that the surface was given back after the throw and that
            // drawing went on.
            assertNotNull(type.getSimpleName(), holder.next());
            assertNotNull(type.getSimpleName(), holder.next());
            engine.onVisibilityChanged(false);
        }

        // The second part shares one service, and so one repository, between a running engine and
        // a preview engine.
        WallpaperService service = Robolectric.buildService(AnalogClockEightService.class).create().get();
        write(repository(service), "showsecond", false);
        BitmapHolder first = new BitmapHolder();
        WallpaperService.Engine running = start(service, first);
        first.next();
        BitmapHolder second = new BitmapHolder();
        // The preview engine gets its holder, onCreate and onSurfaceCreated like start() does, but
        // stays hidden until the running engine has drawn again.
        WallpaperService.Engine preview = service.onCreateEngine();
        ((ShadowEngine) Shadow.extract(preview)).holder = second;
        preview.onCreate(second);
        preview.onSurfaceCreated(second);
        // The running engine's next frame redraws its dial for the minute before the new one shows.
        first.posted.clear();
        first.next();
        preview.onVisibilityChanged(true);
        Bitmap frame = second.next();
        running.onVisibilityChanged(false);
        preview.onVisibilityChanged(false);
        Bitmap background = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        background.eraseColor(repository(service).settings.backgroundColor);
        // The preview's first frame must show a dial rather than a plain background.
        assertFalse(frame.sameAs(background));
    }
}
