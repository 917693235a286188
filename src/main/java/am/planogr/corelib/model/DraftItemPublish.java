package am.planogr.corelib.model;

/**
 * One schedule of a draft to publish, sent by its id.
 */
public class DraftItemPublish {
    private final String id;

    public DraftItemPublish(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
