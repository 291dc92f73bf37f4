/*
 * Adds no behaviour of its own: the constructor hands the activity and index straight to
 * callbacks.ViewModelProducer.
 */
package lambdas;

import androidx.activity.ComponentActivity;

import callbacks.ViewModelProducer;

/** callbacks.ViewModelProducer for WidgetConfigSixActivity. */
public final class SixViewModelProducer extends ViewModelProducer {
    public SixViewModelProducer(ComponentActivity activity, int index) {
        super(activity, index);
    }
}
