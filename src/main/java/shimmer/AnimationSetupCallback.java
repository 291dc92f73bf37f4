package shimmer;

import android.view.View;

/** Runs once a shimmer view first has a size, so that an animation asked for earlier can start. */
public interface AnimationSetupCallback {
    void onSetupAnimation(View view);
}
