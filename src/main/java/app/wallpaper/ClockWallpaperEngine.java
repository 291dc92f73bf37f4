/*
 * Serves thirteen clock wallpaper services with one engine class, whose behaviour is fixed by the
 * clockType set in the constructor that built it. Each constructor stores the service, sets
 * clockType and installs a gesture listener on the service. Every lifecycle method except
 * onSurfaceDestroyed switches on clockType to cast the service or pick the job class. onCreate
 * registers the service with the default EventBus, onVisibilityChanged starts or stops a
 * background coroutine held in job, onTouchEvent forwards touches to the service's listener, and
 * onDestroy stops the job, unregisters the service and recycles the bitmap. The engine and its job
 * share visible and bitmap.
 */
package app.wallpaper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.greenrobot.eventbus.EventBus;
import app.callback.ClockActionCallback;
import app.ui.helpers.GestureTapListener;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockEightService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockFiveService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockFourService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockNineService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockOneService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockSevenService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockSixService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockTenService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockThreeService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockTwoService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.DigitalClockService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.MinimalClockService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.RomanClockService;

/**
 * Adding a clock type takes a new constructor with its own clockType, plus a matching case in
 * onCreate, onDestroy, onSurfaceCreated, onTouchEvent and onVisibilityChanged. Without those cases
 * the value falls to each default branch, whose cast to RomanClockService throws
 * ClassCastException for a service of an unrelated class.
 */
public final class ClockWallpaperEngine extends WallpaperService.Engine {

    /**
     * Held as the base type and cast back inside each switch. The casts hold only because every
     * constructor pairs one service class with one clockType value. Changing either side of a pair
     * means changing the other and every case that uses it.
     */
    public final WallpaperService service;
    /**
     * Null until the engine first becomes visible. Hiding the engine or losing the surface does
     * not clear it, so cancel(null) can reach the same handle more than once, for example on hide and
     * then on destroy.
     */
    public Job job;
    /**
     * Within this class it is only read and released, both in onDestroy. Nothing here assigns a
     * bitmap, and neither onSurfaceDestroyed nor a hide touches it, so it survives until the
     * engine is destroyed.
     */
    public Bitmap bitmap;
    /**
     * The running job is built with this engine and can read this flag. It is set false before
     * every cancel(null) call, so anything that reads it during a switchover sees false.
     */
    public boolean visible;
    // Selects which clock service this engine serves (0..11, anything else is the Roman clock)
    public final int clockType;

    public ClockWallpaperEngine(AnalogClockEightService svc) {
        // Engine is an inner class of WallpaperService
        svc.super();
        // clockType 0 sends every switch to case 0. Across the constructors the number handed to
        // ClockActionCallback is always clockType plus 2: here 0 gives 2, and the Roman
        // constructor's 12 gives 14.
        this.clockType = 0;
        this.service = svc;
        // The listener lives on the service, not on the engine, so building a second engine for
        // the same service overwrites the first one's listener, and onTouchEvent in either engine
        // then forwards to the newest one. It is built with the application context, not with the
        // service itself.
        svc.gestureTapListener = new GestureTapListener(svc.getApplicationContext(), new ClockActionCallback(2, svc));
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        // The subscriber is the service, not this engine, so the registration belongs to the
        // service instance and is shared by every engine built for it. In each branch
        // super.onCreate runs before the check, and the branch returns at once, so exactly one
        // register check runs per call.
        switch (clockType) {
            case 0:
                super.onCreate(surfaceHolder);
                // register is called only when isRegistered reports false for this service
                // instance, so creating a second engine does not register the service again.
                // onDestroy passes the same instance to unregister.
                if (!EventBus.getDefault().isRegistered(((AnalogClockEightService) service))) {
                    EventBus.getDefault().register(((AnalogClockEightService) service));
                }
                return;
            case 1:
                super.onCreate(surfaceHolder);
                if (!EventBus.getDefault().isRegistered(((AnalogClockFiveService) service))) {
                    EventBus.getDefault().register(((AnalogClockFiveService) service));
                }
                return;
            case 2:
                super.onCreate(surfaceHolder);
                if (!EventBus.getDefault().isRegistered(((AnalogClockFourService) service))) {
                    EventBus.getDefault().register(((AnalogClockFourService) service));
                }
                return;
            case 3:
                super.onCreate(surfaceHolder);
                if (!EventBus.getDefault().isRegistered(((AnalogClockNineService) service))) {
                    EventBus.getDefault().register(((AnalogClockNineService) service));
                }
                return;
            case 4:
                super.onCreate(surfaceHolder);
                if (!EventBus.getDefault().isRegistered(((AnalogClockOneService) service))) {
                    EventBus.getDefault().register(((AnalogClockOneService) service));
                }
                return;
            case 5:
                super.onCreate(surfaceHolder);
                if (!EventBus.getDefault().isRegistered(((AnalogClockSevenService) service))) {
                    EventBus.getDefault().register(((AnalogClockSevenService) service));
                }
                return;
            case 6:
                super.onCreate(surfaceHolder);
                if (!EventBus.getDefault().isRegistered(((AnalogClockSixService) service))) {
                    EventBus.getDefault().register(((AnalogClockSixService) service));
                }
                return;
            case 7:
                super.onCreate(surfaceHolder);
                if (!EventBus.getDefault().isRegistered(((AnalogClockTenService) service))) {
                    EventBus.getDefault().register(((AnalogClockTenService) service));
                }
                return;
            case 8:
                super.onCreate(surfaceHolder);
                if (!EventBus.getDefault().isRegistered(((AnalogClockThreeService) service))) {
                    EventBus.getDefault().register(((AnalogClockThreeService) service));
                }
                return;
            case 9:
                super.onCreate(surfaceHolder);
                if (!EventBus.getDefault().isRegistered(((AnalogClockTwoService) service))) {
                    EventBus.getDefault().register(((AnalogClockTwoService) service));
                }
                return;
            case 10:
                super.onCreate(surfaceHolder);
                if (!EventBus.getDefault().isRegistered(((DigitalClockService) service))) {
                    EventBus.getDefault().register(((DigitalClockService) service));
                }
                return;
            case 11:
                super.onCreate(surfaceHolder);
                if (!EventBus.getDefault().isRegistered(((MinimalClockService) service))) {
                    EventBus.getDefault().register(((MinimalClockService) service));
                }
                return;
            // Reached by clockType 12 from the Roman constructor and by any value outside 0..11,
            // which is why only a RomanClockService may arrive here.
            default:
                super.onCreate(surfaceHolder);
                if (!EventBus.getDefault().isRegistered(((RomanClockService) service))) {
                    EventBus.getDefault().register(((RomanClockService) service));
                }
                return;
        }
    }

    /**
     * The order is the same in every branch: super first, then clear visible, then cancel(null) on the
     * job, then unregister for the service, and the bitmap last.
     */
    @Override
    public void onDestroy() {
        // EventBus keeps one registration per service instance, so the unregister in each branch
        // applies to the service as a whole, whatever other engines it has, and it is not preceded
        // by an isRegistered check the way register is in onCreate.
        switch (clockType) {
            case 0: {
                super.onDestroy();
                visible = false;
                // Read into a local once so the null check and the cancel act on the same handle.
                Job currentJob = job;
                if (currentJob != null) {
                    // cancel(null) passes no cause, so the library uses its default
                    // CancellationException. Cancellation is cooperative: the coroutine body stops
                    // at its next suspension point or cancellation check, so it may run briefly
                    // after this returns. The job field keeps the cancelled handle.
                    currentJob.cancel(null);
                }
                // Gets the same service instance that onCreate passed to isRegistered and register.
                EventBus.getDefault().unregister(((AnalogClockEightService) service));
                // The bitmap is recycled only after the job has been given cancel(null). The job holds
                // this engine and can reach this field, and nulling it makes a repeated onDestroy
                // or any later read find null instead of a recycled bitmap.
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    this.bitmap = null;
                }
                return;
            }
            case 1: {
                super.onDestroy();
                visible = false;
                Job currentJob = job;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
                EventBus.getDefault().unregister(((AnalogClockFiveService) service));
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    this.bitmap = null;
                }
                return;
            }
            case 2: {
                super.onDestroy();
                visible = false;
                Job currentJob = job;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
                EventBus.getDefault().unregister(((AnalogClockFourService) service));
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    this.bitmap = null;
                }
                return;
            }
            case 3: {
                super.onDestroy();
                visible = false;
                Job currentJob = job;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
                EventBus.getDefault().unregister(((AnalogClockNineService) service));
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    this.bitmap = null;
                }
                return;
            }
            case 4: {
                super.onDestroy();
                visible = false;
                Job currentJob = job;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
                EventBus.getDefault().unregister(((AnalogClockOneService) service));
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    this.bitmap = null;
                }
                return;
            }
            case 5: {
                super.onDestroy();
                visible = false;
                Job currentJob = job;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
                EventBus.getDefault().unregister(((AnalogClockSevenService) service));
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    this.bitmap = null;
                }
                return;
            }
            case 6: {
                super.onDestroy();
                visible = false;
                Job currentJob = job;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
                EventBus.getDefault().unregister(((AnalogClockSixService) service));
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    this.bitmap = null;
                }
                return;
            }
            case 7: {
                super.onDestroy();
                visible = false;
                Job currentJob = job;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
                EventBus.getDefault().unregister(((AnalogClockTenService) service));
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    this.bitmap = null;
                }
                return;
            }
            case 8: {
                super.onDestroy();
                visible = false;
                Job currentJob = job;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
                EventBus.getDefault().unregister(((AnalogClockThreeService) service));
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    this.bitmap = null;
                }
                return;
            }
            case 9: {
                super.onDestroy();
                visible = false;
                Job currentJob = job;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
                EventBus.getDefault().unregister(((AnalogClockTwoService) service));
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    this.bitmap = null;
                }
                return;
            }
            case 10: {
                super.onDestroy();
                visible = false;
                Job currentJob = job;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
                EventBus.getDefault().unregister(((DigitalClockService) service));
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    this.bitmap = null;
                }
                return;
            }
            case 11: {
                super.onDestroy();
                visible = false;
                Job currentJob = job;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
                EventBus.getDefault().unregister(((MinimalClockService) service));
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    this.bitmap = null;
                }
                return;
            }
            // Also the branch for clockType 12, which the Roman constructor sets.
            default: {
                super.onDestroy();
                visible = false;
                Job currentJob = job;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
                EventBus.getDefault().unregister(((RomanClockService) service));
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    this.bitmap = null;
                }
                return;
            }
        }
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        switch (clockType) {
            case 0:
                // cachedState is a field of the service, so a new surface on one engine resets it
                // for every engine sharing that service. In each branch the -1 is written after
                // super.onSurfaceCreated. Nothing here launches a job; a job only starts from
                // onVisibilityChanged(true).
                super.onSurfaceCreated(surfaceHolder);
                ((AnalogClockEightService) service).cachedState = -1;
                return;
            case 1:
                super.onSurfaceCreated(surfaceHolder);
                ((AnalogClockFiveService) service).cachedState = -1;
                return;
            case 2:
                super.onSurfaceCreated(surfaceHolder);
                ((AnalogClockFourService) service).cachedState = -1;
                return;
            case 3:
                super.onSurfaceCreated(surfaceHolder);
                ((AnalogClockNineService) service).cachedState = -1;
                return;
            case 4:
                super.onSurfaceCreated(surfaceHolder);
                ((AnalogClockOneService) service).cachedState = -1;
                return;
            case 5:
                super.onSurfaceCreated(surfaceHolder);
                ((AnalogClockSevenService) service).cachedState = -1;
                return;
            case 6:
                super.onSurfaceCreated(surfaceHolder);
                ((AnalogClockSixService) service).cachedState = -1;
                return;
            case 7:
                super.onSurfaceCreated(surfaceHolder);
                ((AnalogClockTenService) service).cachedState = -1;
                return;
            case 8:
                super.onSurfaceCreated(surfaceHolder);
                ((AnalogClockThreeService) service).cachedState = -1;
                return;
            case 9:
                super.onSurfaceCreated(surfaceHolder);
                ((AnalogClockTwoService) service).cachedState = -1;
                return;
            case 10:
                super.onSurfaceCreated(surfaceHolder);
                ((DigitalClockService) service).cachedState = -1;
                return;
            case 11:
                super.onSurfaceCreated(surfaceHolder);
                ((MinimalClockService) service).cachedState = -1;
                return;
            // clockType 12 arrives here, matching the RomanClockService the Roman constructor
            // stored.
            default:
                super.onSurfaceCreated(surfaceHolder);
                ((RomanClockService) service).cachedState = -1;
                return;
        }
    }

    /**
     * The one lifecycle method with no switch, since it touches only this engine's fields. It
     * stops the job the same way the hidden path of onVisibilityChanged does, and like that path
     * it keeps the job handle, the bitmap and the EventBus registration. A later
     * onVisibilityChanged(true) can therefore start a fresh job, and onDestroy still finds the
     * bitmap to recycle.
     */
    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        super.onSurfaceDestroyed(surfaceHolder);
        // Cleared before cancel(null), the same order that every stop path in this class uses.
        visible = false;
        Job currentJob = job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        // In every branch super.onTouchEvent runs first, then the event goes to the listener
        // stored on the service this engine was built with. That listener may have been installed
        // by a later engine of the same service, because each constructor overwrites the field.
        switch (clockType) {
            case 0: {
                super.onTouchEvent(motionEvent);
                GestureTapListener gestureTapListener = ((AnalogClockEightService) service).gestureTapListener;
                // gestureTapListener is a public field on the service, so it is checked on every event
                // rather than relying on the constructor's assignment.
                if (gestureTapListener != null) {
                    gestureTapListener.dispatchTouch(motionEvent);
                }
                return;
            }
            case 1: {
                super.onTouchEvent(motionEvent);
                GestureTapListener gestureTapListener = ((AnalogClockFiveService) service).gestureTapListener;
                if (gestureTapListener != null) {
                    gestureTapListener.dispatchTouch(motionEvent);
                }
                return;
            }
            case 2: {
                super.onTouchEvent(motionEvent);
                GestureTapListener gestureTapListener = ((AnalogClockFourService) service).gestureTapListener;
                if (gestureTapListener != null) {
                    gestureTapListener.dispatchTouch(motionEvent);
                }
                return;
            }
            case 3: {
                super.onTouchEvent(motionEvent);
                GestureTapListener gestureTapListener = ((AnalogClockNineService) service).gestureTapListener;
                if (gestureTapListener != null) {
                    gestureTapListener.dispatchTouch(motionEvent);
                }
                return;
            }
            case 4: {
                super.onTouchEvent(motionEvent);
                GestureTapListener gestureTapListener = ((AnalogClockOneService) service).gestureTapListener;
                if (gestureTapListener != null) {
                    gestureTapListener.dispatchTouch(motionEvent);
                }
                return;
            }
            case 5: {
                super.onTouchEvent(motionEvent);
                GestureTapListener gestureTapListener = ((AnalogClockSevenService) service).gestureTapListener;
                if (gestureTapListener != null) {
                    gestureTapListener.dispatchTouch(motionEvent);
                }
                return;
            }
            case 6: {
                super.onTouchEvent(motionEvent);
                GestureTapListener gestureTapListener = ((AnalogClockSixService) service).gestureTapListener;
                if (gestureTapListener != null) {
                    gestureTapListener.dispatchTouch(motionEvent);
                }
                return;
            }
            case 7: {
                super.onTouchEvent(motionEvent);
                GestureTapListener gestureTapListener = ((AnalogClockTenService) service).gestureTapListener;
                if (gestureTapListener != null) {
                    gestureTapListener.dispatchTouch(motionEvent);
                }
                return;
            }
            case 8: {
                super.onTouchEvent(motionEvent);
                GestureTapListener gestureTapListener = ((AnalogClockThreeService) service).gestureTapListener;
                if (gestureTapListener != null) {
                    gestureTapListener.dispatchTouch(motionEvent);
                }
                return;
            }
            case 9: {
                super.onTouchEvent(motionEvent);
                GestureTapListener gestureTapListener = ((AnalogClockTwoService) service).gestureTapListener;
                if (gestureTapListener != null) {
                    gestureTapListener.dispatchTouch(motionEvent);
                }
                return;
            }
            case 10: {
                super.onTouchEvent(motionEvent);
                GestureTapListener gestureTapListener = ((DigitalClockService) service).gestureTapListener;
                if (gestureTapListener != null) {
                    gestureTapListener.dispatchTouch(motionEvent);
                }
                return;
            }
            case 11: {
                super.onTouchEvent(motionEvent);
                GestureTapListener gestureTapListener = ((MinimalClockService) service).gestureTapListener;
                if (gestureTapListener != null) {
                    gestureTapListener.dispatchTouch(motionEvent);
                }
                return;
            }
            // clockType 12 lands here, so the RomanClockService listener receives the event.
            default: {
                super.onTouchEvent(motionEvent);
                GestureTapListener gestureTapListener = ((RomanClockService) service).gestureTapListener;
                if (gestureTapListener != null) {
                    gestureTapListener.dispatchTouch(motionEvent);
                }
                return;
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean stateVisible) {
        // Each call, true or false, begins by clearing visible and cancelling whatever handle job
        // holds. The cases differ only in the job class they launch, and the hidden path matches
        // onSurfaceDestroyed step for step.
        switch (clockType) {
            case 0:
                // Becoming visible always replaces the job. The old handle gets cancel(null) first, so
                // the engine never keeps two handles, even when true arrives twice in a row.
                if (stateVisible) {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                    // Set back to true just before launch, so the new job starts with the flag
                    // already true.
                    visible = true;
                    // launch builds a new CoroutineScope on the main dispatcher, but the
                    // Dispatchers.getDefault() context passed to launch overrides it, so the job
                    // body runs on the default background pool, not on the thread that calls this
                    // method. CoroutineStart.DEFAULT schedules it immediately. Each call makes its
                    // own scope, so the handle stored in job is the engine's only way to stop the
                    // coroutine.
                    job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new AnalogClockEightJob(this, null));
                } else {
                    // When hidden, the handle stays in job after cancel(null). The next visibility
                    // change or onDestroy calls cancel(null) on it again.
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                }
                return;
            case 1:
                if (stateVisible) {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                    visible = true;
                    job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new AnalogClockFiveJob(this, null));
                } else {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                }
                return;
            case 2:
                if (stateVisible) {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                    visible = true;
                    job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new AnalogClockFourJob(this, null));
                } else {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                }
                return;
            case 3:
                if (stateVisible) {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                    visible = true;
                    job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new AnalogClockNineJob(this, null));
                } else {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                }
                return;
            case 4:
                if (stateVisible) {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                    visible = true;
                    job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new AnalogClockOneJob(this, null));
                } else {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                }
                return;
            case 5:
                if (stateVisible) {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                    visible = true;
                    job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new AnalogClockSevenJob(this, null));
                } else {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                }
                return;
            case 6:
                if (stateVisible) {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                    visible = true;
                    job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new AnalogClockSixJob(this, null));
                } else {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                }
                return;
            // clockType 7 belongs to AnalogClockTenService, so this case launches
            // AnalogClockTenJob. Case numbers follow the constructors, not the numbers in the
            // class names.
            case 7:
                if (stateVisible) {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                    visible = true;
                    job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new AnalogClockTenJob(this, null));
                } else {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                }
                return;
            case 8:
                if (stateVisible) {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                    visible = true;
                    job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new AnalogClockThreeJob(this, null));
                } else {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                }
                return;
            case 9:
                if (stateVisible) {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                    visible = true;
                    job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new AnalogClockTwoJob(this, null));
                } else {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                }
                return;
            case 10:
                if (stateVisible) {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                    visible = true;
                    job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new DigitalClockJob(this, null));
                } else {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                }
                return;
            case 11:
                if (stateVisible) {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                    visible = true;
                    job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new MinimalClockJob(this, null));
                } else {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                }
                return;
            default:
                if (stateVisible) {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                    visible = true;
                    // clockType 12 launches RomanClockJob here, as would any value outside 0..11.
                    job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new RomanClockJob(this, null));
                } else {
                    visible = false;
                    Job currentJob = job;
                    if (currentJob != null) {
                        currentJob.cancel(null);
                    }
                }
                return;
        }
    }

    /**
     * clockType 1 with callback number 3, following the clockType plus 2 rule.
     */
    public ClockWallpaperEngine(AnalogClockFiveService svc) {
        svc.super();
        this.clockType = 1;
        this.service = svc;
        svc.gestureTapListener = new GestureTapListener(svc.getApplicationContext(), new ClockActionCallback(3, svc));
    }

    /**
     * AnalogClockFourService takes clockType 2 and callback number 4.
     */
    public ClockWallpaperEngine(AnalogClockFourService svc) {
        svc.super();
        this.clockType = 2;
        this.service = svc;
        svc.gestureTapListener = new GestureTapListener(svc.getApplicationContext(), new ClockActionCallback(4, svc));
    }

    /**
     * AnalogClockNineService takes clockType 3 and callback number 5.
     */
    public ClockWallpaperEngine(AnalogClockNineService svc) {
        svc.super();
        this.clockType = 3;
        this.service = svc;
        svc.gestureTapListener = new GestureTapListener(svc.getApplicationContext(), new ClockActionCallback(5, svc));
    }

    /**
     * AnalogClockOneService takes clockType 4, not 1, and callback number 6. clockType values do
     * not follow the numbers in the service names, so match cases by the value set here, not by
     * the class name.
     */
    public ClockWallpaperEngine(AnalogClockOneService svc) {
        svc.super();
        this.clockType = 4;
        this.service = svc;
        svc.gestureTapListener = new GestureTapListener(svc.getApplicationContext(), new ClockActionCallback(6, svc));
    }

    /**
     * AnalogClockSevenService takes clockType 5 and callback number 7.
     */
    public ClockWallpaperEngine(AnalogClockSevenService svc) {
        svc.super();
        this.clockType = 5;
        this.service = svc;
        svc.gestureTapListener = new GestureTapListener(svc.getApplicationContext(), new ClockActionCallback(7, svc));
    }

    /**
     * AnalogClockSixService takes clockType 6 and callback number 8.
     */
    public ClockWallpaperEngine(AnalogClockSixService svc) {
        svc.super();
        this.clockType = 6;
        this.service = svc;
        svc.gestureTapListener = new GestureTapListener(svc.getApplicationContext(), new ClockActionCallback(8, svc));
    }

    /**
     * AnalogClockTenService takes clockType 7 and callback number 9.
     */
    public ClockWallpaperEngine(AnalogClockTenService svc) {
        svc.super();
        this.clockType = 7;
        this.service = svc;
        svc.gestureTapListener = new GestureTapListener(svc.getApplicationContext(), new ClockActionCallback(9, svc));
    }

    /**
     * AnalogClockThreeService takes clockType 8 and callback number 10.
     */
    public ClockWallpaperEngine(AnalogClockThreeService svc) {
        svc.super();
        this.clockType = 8;
        this.service = svc;
        svc.gestureTapListener = new GestureTapListener(svc.getApplicationContext(), new ClockActionCallback(10, svc));
    }

    /**
     * AnalogClockTwoService takes clockType 9 and callback number 11.
     */
    public ClockWallpaperEngine(AnalogClockTwoService svc) {
        svc.super();
        this.clockType = 9;
        this.service = svc;
        svc.gestureTapListener = new GestureTapListener(svc.getApplicationContext(), new ClockActionCallback(11, svc));
    }

    /**
     * DigitalClockService takes clockType 10 and callback number 12. Case 10 in each switch casts
     * to it and launches DigitalClockJob.
     */
    public ClockWallpaperEngine(DigitalClockService svc) {
        svc.super();
        this.clockType = 10;
        this.service = svc;
        svc.gestureTapListener = new GestureTapListener(svc.getApplicationContext(), new ClockActionCallback(12, svc));
    }

    /**
     * MinimalClockService takes clockType 11 and callback number 13, the last value with a case of
     * its own.
     */
    public ClockWallpaperEngine(MinimalClockService svc) {
        svc.super();
        this.clockType = 11;
        this.service = svc;
        svc.gestureTapListener = new GestureTapListener(svc.getApplicationContext(), new ClockActionCallback(13, svc));
    }

    /**
     * 12 has no case of its own, so every switch handles it in default, whose casts and job class
     * match RomanClockService. The callback gets 14.
     */
    public ClockWallpaperEngine(RomanClockService svc) {
        svc.super();
        this.clockType = 12;
        this.service = svc;
        svc.gestureTapListener = new GestureTapListener(svc.getApplicationContext(), new ClockActionCallback(14, svc));
    }
}
