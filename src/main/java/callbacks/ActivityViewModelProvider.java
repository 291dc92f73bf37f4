/*
 * Gives, on each invoke, one piece of the activity's view-model setup chosen by type: 0 its
 * default factory, 1 its view-model store, any other value its default creation extras.
 */
package callbacks;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final int type;

    public ActivityViewModelProvider(ComponentActivity activity, int type) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            // Every type other than 0 and 1, such as 2 or 7, lands here.
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
