/*
 * Holds a tag's sort order and its position as boxed values that may be null. Gson reads the
 * position from the JSON keys "x" and "y", and Android passes the tag between components as a
 * Parcelable. The parcel constructor reads the three fields in the same order that writeToParcel
 * writes them. The getters return 0 for any value that is missing.
 */
package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Tag implements Parcelable {

    private Integer sortOrder;

    @SerializedName("x")
    private Float percentX;

    @SerializedName("y")
    private Float percentY;

    protected Tag() {
    }

    public Tag(Integer sortOrder, Float percentX, Float percentY) {
        this.sortOrder = sortOrder;
        this.percentX = percentX;
        this.percentY = percentY;
    }

    /**
     * The reads must follow writeToParcel's write order exactly; readValue keeps nulls, so a
     * missing coordinate comes back from the parcel as null.
     */
    protected Tag(Parcel in) {
        sortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        percentX = (Float) in.readValue(Float.class.getClassLoader());
        percentY = (Float) in.readValue(Float.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sortOrder);
        dest.writeValue(percentX);
        dest.writeValue(percentY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    /**
     * A tag made by the protected no-arg constructor has no sort order, so this returns 0 for it.
     */
    public int getSortOrder() {
        return sortOrder != null ? sortOrder : 0;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public float getPercentX() {
        return percentX != null ? percentX : 0;
    }

    public void setPercentX(float percentX) {
        this.percentX = percentX;
    }

    public float getPercentY() {
        return percentY != null ? percentY : 0;
    }

    public void setPercentY(float percentY) {
        this.percentY = percentY;
    }

    @Override
    public String toString() {
        // The raw fields are printed, so a missing value shows as "null", not as the 0 a getter
        // would return.
        return "Sort Order = " + sortOrder + " | Percent X = " + percentX + " | Percent Y = " + percentY;
    }

    /**
     * Compares the raw boxed fields, so a tag whose sort order is null is not equal to one whose
     * sort order is 0, even though getSortOrder returns 0 for both.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Tag && Objects.equals(sortOrder, ((Tag) o).sortOrder) && Objects.equals(percentX, ((Tag) o).percentX) && Objects.equals(percentY, ((Tag) o).percentY);
    }
}
