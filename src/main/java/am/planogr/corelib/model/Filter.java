/*
 * Parcelable pair of a key and a display name. The only constructor reads from a Parcel, so
 * instances come from a Parcel or from code that fills fields without calling a constructor.
 * equals and hashCode both use the two fields through Objects. Null fields therefore compare
 * equal, and equal filters share a hash, so they work in sets and as map keys.
 */
package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One product filter choice: the key sent to the server and the name shown. Filters are equal
 * when their keys and names are.
 */
public class Filter implements Parcelable {
    private String key, name;

    protected Filter(Parcel in) {
        key = in.readString();
        name = in.readString();
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Filter)) return false;
        Filter filter = (Filter) o;
        return Objects.equals(key, filter.key) && Objects.equals(name, filter.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, name);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
