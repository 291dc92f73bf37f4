package app.remoteconfig;

/**
 * Ad settings that remote config delivers. Remote config is not built into this project (see
 * README), so the defaults below hold.
 */
public final class AdConfig {
    public enum BannerNetwork { PRIMARY, SECONDARY }

    public boolean bannerEnabled = true;
    public BannerNetwork bannerNetwork = BannerNetwork.PRIMARY;
}
