package am.planogr.corelib.model;

/**
 * Base of the server models that carry a string id. Not Serializable: the subclasses that need
 * it (Plan, ScheduleAsset) say so, and Parcelable ones such as Schedule must stay unambiguous for
 * Intent.putExtra.
 */
public class BaseModel {
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
