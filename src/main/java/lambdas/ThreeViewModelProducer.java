/*
 * Adds no behaviour of its own: the constructor hands the activity and index straight to
 * callbacks.ViewModelProducer.
 */
package lambdas;

import androidx.activity.ComponentActivity;

import callbacks.ViewModelProducer;

/** callbacks.ViewModelProducer for WidgetConfigThreeActivity. */
public final class ThreeViewModelProducer extends ViewModelProducer {
    public ThreeViewModelProducer(ComponentActivity activity, int index) {
        super(activity, index);
    }
}
