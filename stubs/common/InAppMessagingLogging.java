// Stand-in for Firebase In-App Messaging's logging helper (see campaign.CampaignContent).
package common;

import android.util.Log;

public final class InAppMessagingLogging {
    private InAppMessagingLogging() {
    }

    public static void logWarning(String message) {
        Log.w("FIAM.Headless", message);
    }

    public static void logDebug(String message) {
        Log.d("FIAM.Headless", message);
    }
}
