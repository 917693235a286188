/*
 * Gson model unwrapping NotificationUpdate items from _embedded.items; getItems falls back to an
 * immutable empty list when the object or its list is absent.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class NotificationUpdateList {
    @SerializedName("_embedded")
    private Embedded embedded;

    public List<NotificationUpdate> getItems() {
        return embedded != null && embedded.items != null ? embedded.items : Collections.emptyList();
    }

    private class Embedded {
        @SerializedName("items")
        public List<NotificationUpdate> items;
    }
}
