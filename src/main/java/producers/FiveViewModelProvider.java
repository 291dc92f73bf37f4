/*
 * Adds no behaviour of its own: the constructor hands the activity and index straight to
 * callbacks.ViewModelProducer.
 */
package producers;

import androidx.activity.ComponentActivity;

import callbacks.ViewModelProducer;

/** callbacks.ViewModelProducer for WidgetConfigFiveActivity. */
public final class FiveViewModelProvider extends ViewModelProducer {
    public FiveViewModelProvider(ComponentActivity activity, int index) {
        super(activity, index);
    }
}
