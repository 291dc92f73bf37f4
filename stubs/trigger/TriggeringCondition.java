// Stand-in for Firebase In-App Messaging's triggering condition (see campaign.CampaignContent).
package trigger;

public class TriggeringCondition {
    public Object trigger;
    public Event event;

    public Object getTrigger() {
        return trigger;
    }

    public Event getEvent() {
        return event;
    }

    public static class Event {
        public String name;

        public String getName() {
            return name;
        }
    }
}
