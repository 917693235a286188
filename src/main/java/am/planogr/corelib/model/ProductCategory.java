/*
 * Parcelable category with a name and an optional count, built by the uploaded and catalog
 * factories or from a Parcel. A null count reads as -1 and is written to a Parcel as -1, and
 * toString shows the count only when it is neither null nor -1.
 */
package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class ProductCategory implements Parcelable {

    /**
     * Count 0 is set, so toString gives Uploaded (0) rather than the bare name.
     */
    public static ProductCategory uploaded() {
        ProductCategory category = new ProductCategory();
        category.setName("Uploaded");
        category.setCount(0);
        return category;
    }

    public static ProductCategory catalog() {
        ProductCategory category = new ProductCategory();
        category.setName("Catalog");
        category.setCount(0);
        return category;
    }

    private String name;

    private Long count;

    protected ProductCategory() {
    }

    protected ProductCategory(Parcel in) {
        name = in.readString();
        // Reads in the same order writeToParcel writes: name, then count.
        count = in.readLong();
    }

    public static final Creator<ProductCategory> CREATOR = new Creator<ProductCategory>() {
        @Override
        public ProductCategory createFromParcel(Parcel in) {
            return new ProductCategory(in);
        }

        @Override
        public ProductCategory[] newArray(int size) {
            return new ProductCategory[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCount() {
        return count == null ? -1 : count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    @Override
    public String toString() {
        if (count == null || count == -1)
            return name;
        // Locale.ENGLISH fixes comma grouping, so a count of 1234 shows as Catalog (1,234).
        return String.format(Locale.ENGLISH, "%s (%,d)", name, count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(getCount());
    }
}
