/*
 * Models a single comment on a media item: Gson fills it from JSON by the serialized names, and
 * Android carries it across components as a Parcelable. getCommentForPost builds a new comment
 * locally from the posting user, the media and the text, stamping the current time.
 * getCreatedAtReadable turns createdAt into a short relative age such as "3d". The id is inherited
 * from BaseModel and travels through the parcel first.
 */
package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

public class IgComment extends BaseModel implements Parcelable {

    /**
     * CREATOR delegates to the protected Parcel constructor; newArray allocates an empty array of
     * the given size.
     */
    public static final Creator<IgComment> CREATOR = new Creator<IgComment>() {
        @Override
        public IgComment createFromParcel(Parcel in) {
            return new IgComment(in);
        }

        @Override
        public IgComment[] newArray(int size) {
            return new IgComment[size];
        }
    };

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("profilePicture")
    @Expose
    private String profilePicture;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("createdAt")
    @Expose
    private Date createdAt;
    @SerializedName("read")
    @Expose
    private String read;
    @SerializedName("mediaId")
    @Expose
    private String mediaId;
    /**
     * Stays null when the JSON omits it, so isStarred can return null, while a parcel round trip
     * turns null into false.
     */
    @SerializedName("starred")
    @Expose
    private Boolean starred;

    /**
     * Used by getCommentForPost; leaves every field null.
     */
    protected IgComment() {
    }

    /**
     * The read order mirrors writeToParcel. createdAt is parcelled as a serializable value and
     * may be null.
     */
    protected IgComment(Parcel in) {
        id = in.readString();
        text = in.readString();
        username = in.readString();
        profilePicture = in.readString();
        fullName = in.readString();
        createdAt = (Date) in.readSerializable();
        read = in.readString();
        mediaId = in.readString();
        // Any nonzero byte becomes true, so after parcelling starred is never null.
        starred = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(username);
        dest.writeString(profilePicture);
        dest.writeString(fullName);
        dest.writeSerializable(createdAt);
        dest.writeString(read);
        dest.writeString(mediaId);
        // Starred is written as 1 or 0; an unset value is written as 0.
        dest.writeByte((byte) (Boolean.TRUE.equals(starred) ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public Boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Sets the media id, the text, the user's username and picture (getPic trims and turns null
     * into an empty string), the current time and starred false; fullName, read and id stay null.
     * Both user and media must be non-null.
     */
    public static IgComment getCommentForPost(InstagramUser user, IgMedia media, String text) {
        IgComment cm = new IgComment();
        cm.setMediaId(media.getId());
        cm.setText(text);
        cm.setUsername(user.getUsername());
        cm.setProfilePicture(user.getPic());
        cm.setCreatedAt(Calendar.getInstance().getTime());
        cm.setStarred(false);
        return cm;
    }

    /**
     * Works on whole seconds elapsed since createdAt and reports only the largest nonzero unit,
     * truncated: 90061 s gives 0 years and 1 day, so "1d"; 3599 s gives "59m"; under 60 s, or a
     * createdAt in the future, gives "now". A year counts as 365 days, and createdAt must be set
     * before calling.
     */
    public String getCreatedAtReadable() {
        Calendar now = Calendar.getInstance();
        Calendar thePast = Calendar.getInstance();
        thePast.setTime(createdAt);
        long diff = (now.getTimeInMillis() - thePast.getTimeInMillis()) / 1000;

        long years = diff / (60 * 60 * 24 * 365);
        long days = diff / 86400;
        long hours = diff / 3600;
        long minutes = diff / 60;

        if (years > 0) {
            return years + "y";
        } else if (days > 0) {
            return days + "d";
        } else if (hours > 0) {
            return hours + "h";
        } else if (minutes > 0) {
            return minutes + "m";
        } else {
            return "now";
        }

    }

}
