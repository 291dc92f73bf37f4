/*
 * Adds no behaviour of its own: the constructor hands the activity and index straight to
 * callbacks.ViewModelProducer.
 */
package lambdas;

import androidx.activity.ComponentActivity;

import callbacks.ViewModelProducer;

/** callbacks.ViewModelProducer for WidgetConfigRomanActivity. */
public final class RomanViewModelProducer extends ViewModelProducer {
    public RomanViewModelProducer(ComponentActivity activity, int index) {
        super(activity, index);
    }
}
