/*
 * Gson model that reads notifications nested under _embedded.items and unwraps them, returning an
 * empty list when either level is missing.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class NotificationList {
    @SerializedName("_embedded")
    private Embedded embedded;

    @SerializedName("items")
    private List<ServerNotification> items;

    /**
     * Collections.emptyList is immutable, so callers must not add to the fallback list.
     */
    public List<ServerNotification> getItems() {
        return embedded != null && embedded.items != null ? embedded.items : Collections.emptyList();
    }

    private class Embedded {
        @SerializedName("items")
        public List<ServerNotification> items;
    }
}
