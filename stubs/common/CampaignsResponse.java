// Stand-in for Firebase In-App Messaging's fetched-campaigns response (see campaign.CampaignContent).
package common;

import java.util.List;

public class CampaignsResponse {
    public List<Object> messages;

    public List<Object> getMessages() {
        return messages;
    }
}
