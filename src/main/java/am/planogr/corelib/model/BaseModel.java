package am.planogr.corelib.model;

import java.io.Serializable;

/**
 * Base of the server models that carry a string id.
 */
public class BaseModel implements Serializable {
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
