package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Observer that hands each value to a function; the index is the one the function carries. */
public class ResultObserver implements Observer {
    public final Function1 function;
    public final int index;

    public ResultObserver(Function1 function, int index) {
        this.function = function;
        this.index = index;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
}
