/*
 * Gson model pairing a LocationResult list with the string under next_max_id, read and written
 * through plain getters and setters.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationResultResponse {
    @SerializedName("next_max_id")
    @Expose
    private String nextMaxId;

    /**
     * Starts null and stays null if the key is absent, so getItems can return null.
     */
    @Expose
    @SerializedName("items")
    private List<LocationResult> items = null;

    public String getNextMaxId() {
        return nextMaxId;
    }

    public void setNextMaxId(String nextMaxId) {
        this.nextMaxId = nextMaxId;
    }

    public List<LocationResult> getItems() {
        return items;
    }

    public void setItems(List<LocationResult> items) {
        this.items = items;
    }
}
