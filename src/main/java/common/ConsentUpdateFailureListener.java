package common;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** 17: a failed consent update ends consent gathering at the host as well. */
public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int type;
    public final ConsentFormHost host;

    public ConsentUpdateFailureListener(int type, ConsentFormHost host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        host.onConsentFormDismissed(formError);
    }
}
