package callbacks;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * The producers a screen hands to ViewModelLazy: index 0 gives its default view-model factory, 1
 * its view-model store and 2 its default creation extras.
 */
public class ViewModelProducer implements Function0 {
    public final ComponentActivity activity;
    public final int index;

    public ViewModelProducer(ComponentActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
