package event;

/** Posted on the default EventBus when settings or the dial background change. */
public enum ChangeEvent {
    SETTINGS_CHANGED,
    BACKGROUND_CHANGED
}
