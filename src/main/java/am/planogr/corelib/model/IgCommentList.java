/*
 * Wraps the comments found under the JSON "_embedded.items" path; getItems returns that list
 * itself, or a new empty list when either level is missing, so callers never get null.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IgCommentList {

    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;

    public List<IgComment> getItems() {
        if (embedded != null && embedded.items != null) {
            return embedded.items;
        } else {
            return new ArrayList<>();
        }
    }

    private class Embedded {

        @SerializedName("items")
        public List<IgComment> items;

    }
}
