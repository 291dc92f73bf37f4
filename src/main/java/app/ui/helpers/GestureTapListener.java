package app.ui.helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;

/**
 * GestureTapListener
 *
 * Delegates touch events to a GestureDetectorCompat and forwards:
 *  - onDoubleTap() -> callback.invoke()
 *
 * Usage:
 *  - new GestureTapListener(context, callback)
 */
public final class GestureTapListener
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    public final Function0<Unit> callback;
    public final GestureDetectorCompat gestureHelper;

    /**
     * The detector receives this listener for both gestures and double taps.
     */
    public GestureTapListener(Context context, Function0<Unit> callback) {
        this.callback = callback;
        // GestureDetectorCompat instance that wraps a GestureDetector internally
        gestureHelper = new GestureDetectorCompat(context, this);
        // register double-tap listener (this)
        gestureHelper.setOnDoubleTapListener(this);
    }

    /**
     * Forward touch events to internal gesture detector.
     */
    public void dispatchTouch(@NonNull MotionEvent event) {
        // The detector's return value is ignored, so the booleans returned below never affect the
        // caller.
        gestureHelper.onTouchEvent(event);
    }

    // --- GestureDetector.OnDoubleTapListener ---

    @Override
    public boolean onDoubleTap(@NonNull MotionEvent e) {
        // GestureDetector calls this once per double tap, on the down event of the second tap.
        callback.invoke();
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(@NonNull MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
        return false;
    }

    // --- GestureDetector.OnGestureListener (no-op) ---

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        // Every callback here returns false and consumes nothing. Only onDoubleTap does any
        // work.
        return false;
    }

    @Override
    public void onShowPress(@NonNull MotionEvent e) {
        // no-op
    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(@NonNull MotionEvent e) {
        // no-op
    }

    @Override
    public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
