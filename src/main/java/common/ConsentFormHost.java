package common;

import app.ads.ConsentInfo;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.SplashActivity;

/**
 * The splash's consent lambdas. 9: once the consent status is updated, shows the consent form if
 * one is required, reporting to the host (second). 15: once consent gathering is over (first is the
 * ConsentInfo, second the splash), preloads ads if they may now be requested.
 */
public final class ConsentFormHost implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentForm.OnConsentFormDismissedListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ConsentFormHost(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((SplashActivity) first, (ConsentFormHost) second);
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (((ConsentInfo) first).consentInformation.canRequestAds()) {
            ((SplashActivity) second).getCommonRepository().adsHelper.preloadAds();
        }
    }
}
