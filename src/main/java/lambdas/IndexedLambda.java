package lambdas;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/** Merged lambda class; index 1 (the only one used) formats a push message's data entry. */
public final class IndexedLambda implements Function1<Object, CharSequence> {
    public final int index;

    public IndexedLambda(int index) {
        this.index = index;
    }

    @Override
    public CharSequence invoke(Object value) {
        Map.Entry entry = (Map.Entry) value;
        return entry.getKey() + "=" + entry.getValue();
    }
}
