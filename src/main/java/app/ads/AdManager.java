package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import app.billing.BillingStore;
import app.remoteconfig.AdConfig;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads and shows the banner and full-screen ads. No ad network is built into this project (see
 * README), so no request ever fills: no full-screen ad is ready, banners stay empty, and a
 * requested full-screen ad reports its completion at once.
 */
public final class AdManager {
    /** Told when a full-screen ad asked for with showAd is over. */
    public interface AdListener {
        void onAdCompleted(int position);
    }

    public final AdConfig adConfig;
    public final Context context;
    public final BillingStore adStyle;
    public final ConsentInfo consentInfo;
    /** Set once the ads may be requested (consent given); banners load only after that. */
    public final AtomicBoolean isInitialized = new AtomicBoolean(false);
    public AdListener adListener;

    public AdManager(AdConfig adConfig, Context context, BillingStore adStyle, ConsentInfo consentInfo) {
        this.adConfig = adConfig;
        this.context = context;
        this.adStyle = adStyle;
        this.consentInfo = consentInfo;
    }

    public final void preloadAds() {
        if (consentInfo.consentInformation.canRequestAds()) {
            isInitialized.set(true);
        }
    }

    public final boolean isAdReady() {
        return false;
    }

    public final void showAd(int position, Activity activity) {
        AdListener listener = adListener;
        if (listener != null) {
            listener.onAdCompleted(position);
        }
    }

    public final AdConfig.BannerNetwork getBannerNetwork() {
        return adConfig.bannerNetwork;
    }

    public final synchronized void loadBanner(FrameLayout container) {
        if (isInitialized.get() && adConfig.bannerEnabled) {
            if (getBannerNetwork() == AdConfig.BannerNetwork.PRIMARY) {
                showPrimaryBanner(container, null);
            } else {
                showSecondaryBanner(container, null);
            }
        }
    }

    public final void showPrimaryBanner(FrameLayout container, Activity activity) {
        container.removeAllViews();
    }

    public final void showSecondaryBanner(FrameLayout container, Activity activity) {
        container.removeAllViews();
    }
}
