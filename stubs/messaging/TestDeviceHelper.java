// Stand-in for Firebase In-App Messaging's test-device helper (see campaign.CampaignContent).
package messaging;

public class TestDeviceHelper {
    public final PreferenceStore preferenceStore;
    public boolean testDevice;
    public boolean freshInstall;
    public int fetchCount;

    public TestDeviceHelper(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }
}
