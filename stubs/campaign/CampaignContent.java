// Stand-in for Firebase In-App Messaging's campaign content (its ThickContent proto), which no
// registry serves; only what EventHandler's merged library lambdas read.
package campaign;

import java.util.List;

public class CampaignContent {
    public List triggeringConditions;
    public boolean testCampaign;

    public List getTriggeringConditions() {
        return triggeringConditions;
    }

    public boolean isTestCampaign() {
        return testCampaign;
    }
}
