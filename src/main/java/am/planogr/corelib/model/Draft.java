/*
 * Parcelable holder of a draft's id, name, type, item count and preview schedule. The Parcel
 * constructor must read the fields in the order writeToParcel writes them: id, name, type, count,
 * schedule. id has no setter, so it is filled only from a Parcel or by code that sets fields
 * directly.
 */
package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named collection of schedules kept aside, for the grid or for stories. schedule is its first
 * item, shown as its preview.
 */
public class Draft implements Parcelable {
    private String id, name, type;
    private int count;
    private Schedule schedule;

    public Draft() {
    }

    protected Draft(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        count = in.readInt();
        // Schedule's own class loader lets readParcelable find its CREATOR; a null schedule
        // written by writeParcelable reads back as null.
        schedule = in.readParcelable(Schedule.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isGridDraft() {
        // Any type other than "grid", null included, counts as not a grid draft.
        return "grid".equals(type);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(count);
        dest.writeParcelable(schedule, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Draft> CREATOR = new Creator<Draft>() {
        @Override
        public Draft createFromParcel(Parcel in) {
            return new Draft(in);
        }

        @Override
        public Draft[] newArray(int size) {
            return new Draft[size];
        }
    };
}
