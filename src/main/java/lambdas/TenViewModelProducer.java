/*
 * Adds no behaviour of its own: the constructor hands the activity and index straight to
 * callbacks.ViewModelProducer.
 */
package lambdas;

import androidx.activity.ComponentActivity;

import callbacks.ViewModelProducer;

/** callbacks.ViewModelProducer for WidgetConfigTenActivity. */
public final class TenViewModelProducer extends ViewModelProducer {
    public TenViewModelProducer(ComponentActivity activity, int index) {
        super(activity, index);
    }
}
