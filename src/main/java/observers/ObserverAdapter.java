package observers;

import kotlin.jvm.functions.Function1;

/** observers.ResultObserver under the name some screens use. */
public final class ObserverAdapter extends ResultObserver {
    public ObserverAdapter(Function1 function, int index) {
        super(function, index);
    }
}
