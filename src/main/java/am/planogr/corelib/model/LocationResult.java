package am.planogr.corelib.model;

/**
 * A place found by a location search: its id, name and address.
 */
public class LocationResult {
    private String id, label, address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
