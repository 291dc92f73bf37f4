package callbacks;

import kotlin.jvm.functions.Function1;

import observers.ResultObserver;

/** observers.ResultObserver under the name some screens use. */
public final class StateObserver extends ResultObserver {
    public StateObserver(Function1 function, int index) {
        super(function, index);
    }
}
