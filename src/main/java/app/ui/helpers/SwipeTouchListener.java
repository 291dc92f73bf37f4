/*
 * Turns touches on a ConstraintLayout into four-way swipe callbacks: the constructor registers
 * itself as the view's touch listener, each event goes first to the optional gesture detector, the
 * down position is stored, and on up the dominant axis picks the direction once the movement
 * exceeds 100 pixels.
 */
package app.ui.helpers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import swipe.SwipeListener;
import androidx.core.view.GestureDetectorCompat;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final GestureDetectorCompat gestureHelper;
    public final ConstraintLayout view;
    /**
     * Set from outside and may stay null; swipes past the threshold are still consumed, just not
     * reported.
     */
    public SwipeListener swipeListener;
    public float downX;
    public float downY;
    public float upX;

    public SwipeTouchListener(ConstraintLayout view, GestureDetectorCompat gestureHelper) {
        this.view = view;
        this.gestureHelper = gestureHelper;
        view.setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        GestureDetectorCompat helper = gestureHelper;
        if (helper != null) {
            helper.onTouchEvent(event);
        }

        int action = event.getAction();
        // Move, cancel and any other action return false.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                return false;
            }
            upX = event.getX();
            float upY = event.getY();
            // Deltas are down minus up, so a negative deltaX means rightward movement: down at 50
            // and up at 300 gives -250, reported as LEFT_TO_RIGHT.
            float deltaX = downX - upX;
            float deltaY = downY - upY;
            // Equal magnitudes fall to the vertical branch.
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                if (Math.abs(deltaX) <= 100) return false;
                if (deltaX < 0.0f) {
                    SwipeListener listener = swipeListener;
                    if (listener != null) {
                        listener.onSwipe(view, SwipeDirection.LEFT_TO_RIGHT);
                        return true;
                    }
                    return true;
                }
                if (deltaX > 0.0f) {
                    SwipeListener listener = swipeListener;
                    if (listener != null) {
                        listener.onSwipe(view, SwipeDirection.RIGHT_TO_LEFT);
                    }
                    return true;
                }
            } else {
                if (Math.abs(deltaY) <= 100) return false;
                // Screen y grows downward, so a negative deltaY means the finger moved down.
                if (deltaY < 0.0f) {
                    SwipeListener listener = swipeListener;
                    if (listener != null) {
                        listener.onSwipe(view, SwipeDirection.TOP_TO_BOTTOM);
                        return true;
                    }
                } else if (deltaY > 0.0f) {
                    SwipeListener listener = swipeListener;
                    if (listener != null) {
                        listener.onSwipe(view, SwipeDirection.BOTTOM_TO_TOP);
                    }
                }
            }
            return true;
        }

        downX = event.getX();
        downY = event.getY();
        return true;
    }
}
