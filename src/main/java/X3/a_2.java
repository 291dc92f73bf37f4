package X3;

import androidx.activity.result.ActivityResultCallback;

/** 28: the notification-permission answer; a refusal is asked again on the next launch. */
public final class a_2 implements ActivityResultCallback {
    public final int type;

    public a_2(int type) {
        this.type = type;
    }

    @Override
    public final void onActivityResult(Object result) {
    }
}
