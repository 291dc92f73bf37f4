package callbacks;

import base.BaseActivity;

import handlers.ResultHandler;

/** handlers.ResultHandler under the name some screens use. */
public final class StateCallback extends ResultHandler {
    public StateCallback(BaseActivity activity, int index) {
        super(index, activity);
    }
}
