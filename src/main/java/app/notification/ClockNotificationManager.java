package app.notification;

/** Gives the main screen the notification helper (channel and Firebase messaging). */
public final class ClockNotificationManager {
    public final NotificationHelper notificationHelper;

    public ClockNotificationManager(NotificationHelper notificationHelper) {
        this.notificationHelper = notificationHelper;
    }
}
