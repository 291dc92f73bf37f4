// Stand-in for a Firebase In-App Messaging holder of a deferred dependency (see campaign.CampaignContent).
package messaging;

public class DependencySlot {
    public volatile Object instance;
}
