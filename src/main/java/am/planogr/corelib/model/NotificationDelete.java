package am.planogr.corelib.model;

/**
 * One server notification to delete, by its id.
 */
public class NotificationDelete {
    private final int id;

    public NotificationDelete(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
