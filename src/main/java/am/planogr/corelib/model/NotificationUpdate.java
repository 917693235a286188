/*
 * Immutable pair of a notification id and a status code, both fixed in the constructor and only
 * read afterwards.
 */
package am.planogr.corelib.model;

/**
 * A new status for one server notification.
 */
public class NotificationUpdate {
    private final int notificationId;
    private final int status;

    public NotificationUpdate(int notificationId, int status) {
        this.notificationId = notificationId;
        this.status = status;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public int getStatus() {
        return status;
    }
}
