/*
 * Adds no behaviour of its own: the constructor hands the activity and index straight to
 * callbacks.ViewModelProducer.
 */
package lambdas;

import androidx.activity.ComponentActivity;

import callbacks.ViewModelProducer;

/** callbacks.ViewModelProducer for WidgetConfigOneActivity. */
public final class OneViewModelProducer extends ViewModelProducer {
    public OneViewModelProducer(ComponentActivity activity, int index) {
        super(activity, index);
    }
}
