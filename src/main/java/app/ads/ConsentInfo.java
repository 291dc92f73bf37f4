package app.ads;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/** The user's ad consent, kept by the User Messaging Platform. */
public final class ConsentInfo {
    public final ConsentInformation consentInformation;

    public ConsentInfo(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }
}
