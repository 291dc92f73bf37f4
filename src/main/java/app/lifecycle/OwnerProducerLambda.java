package app.lifecycle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Even types give the page fragment itself (the view model owner), odd ones what their inner producer gives. */
public final class OwnerProducerLambda extends Lambda implements Function0 {
    public final int type;
    public final Object target;

    public OwnerProducerLambda(int type, Object target) {
        super(0);
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return type % 2 == 0 ? target : ((Function0) target).invoke();
    }
}
