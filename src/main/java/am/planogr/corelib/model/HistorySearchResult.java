/*
 * Holds one saved search entry of a kind named by its type string, which Gson maps from JSON by
 * the serialized names and which Android passes between components as a Parcelable. writeToParcel
 * writes the seven fields in a fixed order, and the Parcel constructor reads them back in that
 * same order, so the two must change together. The is...Type checks classify an entry by comparing
 * its type string after trimming and ignoring case.
 */
package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistorySearchResult implements Parcelable {

    /**
     * Values the type field is matched against; matching ignores case and surrounding whitespace,
     * so " User " counts as TYPE_USER.
     */
    public final static String TYPE_HASH_TAG = "hashtag";
    public final static String TYPE_USER_TAG = "user-tag";
    public final static String TYPE_LOCATION = "location";
    public static final String TYPE_USER = "user";


    /**
     * CREATOR rebuilds instances through the Parcel constructor; newArray only allocates a
     * null-filled array of the requested size.
     */
    public final static Parcelable.Creator<HistorySearchResult> CREATOR =
            new Parcelable.Creator<HistorySearchResult>() {

                @SuppressWarnings({
                        "unchecked"
                })
                public HistorySearchResult createFromParcel(Parcel in) {
                    return new HistorySearchResult(in);
                }

                public HistorySearchResult[] newArray(int size) {
                    return (new HistorySearchResult[size]);
                }

            };

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("keyword")
    @Expose
    private String keyword;
    @SerializedName("igUserId")
    @Expose
    private String igUserId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("locationId")
    @Expose
    private String locationId;
    @SerializedName("label")
    @Expose
    private String label;
    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Each readValue call consumes the next value written by writeToParcel, so the order id,
     * keyword, igUserId, type, locationId, label, address must match there; writeValue records
     * nulls, so a missing field comes back as null instead of shifting the later fields.
     */
    public HistorySearchResult(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.keyword = ((String) in.readValue((String.class.getClassLoader())));
        this.igUserId = ((String) in.readValue((String.class.getClassLoader())));
        this.type = ((String) in.readValue((String.class.getClassLoader())));
        this.locationId = ((String) in.readValue((String.class.getClassLoader())));
        this.label = ((String) in.readValue((String.class.getClassLoader())));
        this.address = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     */
    public HistorySearchResult() {
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The keyword
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * @param keyword The keyword
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * @return The igUserId
     */
    public String getIgUserId() {
        return igUserId;
    }

    /**
     * @param igUserId The igUserId
     */
    public void setIgUserId(String igUserId) {
        this.igUserId = igUserId;
    }

    /**
     * True only for a non-null type equal to "user" after trimming, ignoring case; " USER "
     * matches, while "user-tag" does not because the whole string is compared.
     */
    public boolean isUserType() {
        return getType() != null && getType().trim().equalsIgnoreCase(TYPE_USER);
    }

    public boolean isUserTagType() {
        return getType() != null && getType().trim().equalsIgnoreCase(TYPE_USER_TAG);
    }

    public boolean isLocationType() {
        return getType() != null && getType().trim().equalsIgnoreCase(TYPE_LOCATION);
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return The locationId
     */
    public String getLocationId() {
        return locationId;
    }

    /**
     * @param locationId The locationId
     */
    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    /**
     * @return The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label The label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * writeValue tags each value with its kind, which lets the constructor read it back with
     * readValue in the same order; the flags argument is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(keyword);
        dest.writeValue(igUserId);
        dest.writeValue(type);
        dest.writeValue(locationId);
        dest.writeValue(label);
        dest.writeValue(address);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
