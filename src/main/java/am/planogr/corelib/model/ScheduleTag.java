/*
 * Models a tag placed on a scheduled post: either a username or a location, with an optional label
 * and address. It extends `Tag` and can be passed between Android components through `Parcel`. The
 * parcel constructor and `writeToParcel` must handle the same fields in the same order, with the
 * superclass data first. `fromLocation` builds a location tag from a search result.
 */
package am.planogr.corelib.model;

import am.planogr.corelib.utils.Utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleTag extends Tag implements Parcelable {

    public static final String TYPE_USER = "username";
    public static final String TYPE_LOCATION = "location";

    @SerializedName("tag")
    @Expose
    private String tag;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("address")
    @Expose
    private String address;

    public ScheduleTag() {
    }

    public ScheduleTag(final int id, final String tag) {
        // Uses `Tag`'s no-argument constructor, so none of `Tag`'s constructor arguments are
        // supplied here, unlike the coordinate constructor below.
        this.id = id;
        this.tag = tag;
    }

    public ScheduleTag(final int id, final float x, final float y, final String tag) {
        super(id, x, y);
        this.id = id;
        this.tag = tag;
    }

    protected ScheduleTag(final Parcel in) {
        // The reads must mirror `writeToParcel` exactly: `Tag`'s data first, then id, tag, type,
        // label and address. Any change in order would misassign the fields.
        super(in);
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tag = (String) in.readValue(String.class.getClassLoader());
        this.type = (String) in.readValue(String.class.getClassLoader());
        this.label = (String) in.readValue(String.class.getClassLoader());
        this.address = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public boolean equals(final Object obj) {
        // Type and address are left out of the comparison. Two tags that differ only in those
        // fields are equal as long as `Tag.equals` also agrees.
        return obj instanceof ScheduleTag
                && Utils.equal(getId(), ((ScheduleTag) obj).getId())
                && Utils.equal(getTag(), ((ScheduleTag) obj).getTag())
                && Utils.equal(getLabel(), ((ScheduleTag) obj).getLabel())
                && super.equals(obj);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(final String address) {
        this.address = address;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no written value needs special parcel handling such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        // `writeValue` writes a type marker with each value, so null fields survive the round trip
        // and `readValue` restores them.
        dest.writeValue(id);
        dest.writeValue(tag);
        dest.writeValue(type);
        dest.writeValue(label);
        dest.writeValue(address);
    }

    public static final Parcelable.Creator<ScheduleTag> CREATOR = new Parcelable.Creator<ScheduleTag>() {

        @Override
        public ScheduleTag createFromParcel(final Parcel source) {
            return new ScheduleTag(source);
        }

        @Override
        public ScheduleTag[] newArray(final int size) {
            return new ScheduleTag[size];
        }

    };

    public static ScheduleTag fromLocation(final LocationResult locationResult) {
        final ScheduleTag scheduleTag = new ScheduleTag();
        // For locations the tag field holds the location id; the readable name goes in the label.
        scheduleTag.setTag(locationResult.getId());
        scheduleTag.setLabel(locationResult.getLabel());
        scheduleTag.setAddress(locationResult.getAddress());
        scheduleTag.setType(TYPE_LOCATION);
        return scheduleTag;
    }

}
