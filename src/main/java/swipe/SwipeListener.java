package swipe;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.helpers.SwipeDirection;

/** Hears the swipes that a SwipeTouchListener finds on its view. */
public interface SwipeListener {
    void onSwipe(ConstraintLayout view, SwipeDirection direction);
}
