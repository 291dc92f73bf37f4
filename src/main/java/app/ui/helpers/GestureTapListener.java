package app.ui.helpers;

import callbacks.SwipeCallback;
import gestures.GestureHelper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * GestureTapListener
 *
 * Delegates touch events to a GestureHelper and forwards:
 *  - onDoubleTapEvent() -> callback.invoke()
 *
 * Usage:
 *  - new GestureTapListener(context, callback)
 */
public final class GestureTapListener
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    public final SwipeCallback callback;
    public final GestureHelper gestureHelper;

    /**
     * GestureHelper receives this listener. Its detector is cast to GestureDetector here and in
     * dispatchTouch, so it must hold one or a ClassCastException follows.
     */
    public GestureTapListener(Context context, SwipeCallback callback) {
        this.callback = callback;
        // GestureHelper instance that wraps a GestureDetector internally
        gestureHelper = new GestureHelper(context, this);
        // register double-tap listener (this)
        ((GestureDetector) gestureHelper.detector).setOnDoubleTapListener(this);
    }

    /**
     * Forward touch events to internal gesture detector.
     */
    public void dispatchTouch(@NonNull MotionEvent event) {
        // The detector's return value is ignored, so the booleans returned below never affect the
        // caller.
        GestureDetector gd = (GestureDetector) gestureHelper.detector;
        gd.onTouchEvent(event);
    }

    // --- GestureDetector.OnDoubleTapListener ---

    @Override
    public boolean onDoubleTap(@NonNull MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(@NonNull MotionEvent e) {
        // GestureDetector calls this for the down, move and up events of the second tap. The
        // callback can therefore run more than once per double tap.
        callback.invoke();
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
        return false;
    }

    // --- GestureDetector.OnGestureListener (no-op) ---

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        // Every callback here returns false and consumes nothing. Only the double-tap event path
        // does any work.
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
