/*
 * Adds no behaviour of its own: the constructor hands the activity and index straight to
 * callbacks.ViewModelProducer.
 */
package producers;

import androidx.activity.ComponentActivity;

import callbacks.ViewModelProducer;

/** callbacks.ViewModelProducer for WidgetConfigNineActivity. */
public final class NineViewModelProvider extends ViewModelProducer {
    public NineViewModelProvider(ComponentActivity activity, int index) {
        super(activity, index);
    }
}
