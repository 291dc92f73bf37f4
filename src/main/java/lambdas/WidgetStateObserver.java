package lambdas;

import kotlin.jvm.functions.Function1;

import observers.ResultObserver;

/** observers.ResultObserver under the name some screens use. */
public final class WidgetStateObserver extends ResultObserver {
    public WidgetStateObserver(Function1 function, int index) {
        super(function, index);
    }
}
