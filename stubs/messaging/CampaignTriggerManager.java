// Stand-in for Firebase In-App Messaging's analytics-trigger manager (see campaign.CampaignContent).
package messaging;

import java.util.HashSet;
import java.util.Set;

public class CampaignTriggerManager {
    public final Registry triggerRegistry = new Registry();

    public static class Registry {
        public final Set<Object> events = new HashSet<>();

        public void update(Set<?> names) {
            events.clear();
            events.addAll(names);
        }
    }
}
