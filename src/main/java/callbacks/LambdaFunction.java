package callbacks;

import base.BaseActivity;

import handlers.ResultHandler;

/** handlers.ResultHandler under the name some screens use. */
public final class LambdaFunction extends ResultHandler {
    public LambdaFunction(int index, BaseActivity activity) {
        super(index, activity);
    }
}
