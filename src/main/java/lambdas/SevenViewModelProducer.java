/*
 * Adds no behaviour of its own: the constructor hands the activity and index straight to
 * callbacks.ViewModelProducer.
 */
package lambdas;

import androidx.activity.ComponentActivity;

import callbacks.ViewModelProducer;

/** callbacks.ViewModelProducer for WidgetConfigSevenActivity. */
public final class SevenViewModelProducer extends ViewModelProducer {
    public SevenViewModelProducer(ComponentActivity activity, int index) {
        super(activity, index);
    }
}
