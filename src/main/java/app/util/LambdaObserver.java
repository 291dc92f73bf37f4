/*
 * Adapts a Kotlin Function1 to a LiveData Observer: onChanged passes each value unchanged to the
 * function and drops its result.
 */
package app.util;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** An Observer that hands each value to its function. */
public final class LambdaObserver implements Observer {
    public final Function1 function;
    public final int type;

    public LambdaObserver(Function1 function, int type) {
        this.function = function;
        this.type = type;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
}
