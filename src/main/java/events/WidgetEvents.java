package events;

/** Posted on the default EventBus to a running widget service. */
public enum WidgetEvents {
    REFRESH
}
