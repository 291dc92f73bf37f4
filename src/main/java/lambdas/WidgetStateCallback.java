package lambdas;

import base.BaseActivity;

import handlers.ResultHandler;

/** handlers.ResultHandler under the name some screens use. */
public final class WidgetStateCallback extends ResultHandler {
    public WidgetStateCallback(BaseActivity activity, int index) {
        super(index, activity);
    }
}
