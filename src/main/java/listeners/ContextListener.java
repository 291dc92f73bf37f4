package listeners;

import androidx.activity.ComponentActivity;

/** The same inject step as listeners.ContextAvailableListener, under the name some screens use. */
public final class ContextListener extends listeners.ContextAvailableListener {
    public ContextListener(ComponentActivity activity, int index) {
        super(activity, index);
    }
}
