package app.ads;

import android.content.SharedPreferences;

import app.billing.BillingStore;
import app.remoteconfig.AdConfig;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.AppSelfieClocks;

import java.util.ArrayList;

/**
 * The ad shown when the app comes to the foreground, except over the excluded activities. Like
 * AdManager it runs on no ad network, so no such ad ever loads.
 */
public final class AppOpenAdManager {
    public final AdConfig adConfig;
    public final AppSelfieClocks application;
    public final BillingStore adStyle;
    public final SharedPreferences preferences;
    public final ArrayList<String> excludedActivities;

    public AppOpenAdManager(AdConfig adConfig, AppSelfieClocks application, BillingStore adStyle, SharedPreferences preferences, ArrayList<String> excludedActivities) {
        this.adConfig = adConfig;
        this.application = application;
        this.adStyle = adStyle;
        this.preferences = preferences;
        this.excludedActivities = excludedActivities;
    }
}
