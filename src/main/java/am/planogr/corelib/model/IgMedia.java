/*
 * Models a post built three ways: from JSON fields, from a Schedule through fromSchedule, or from
 * a stock MediaItem through fromStock. It turns back into a ScheduleAsset through
 * createFakeScheduleAsset. It travels between Android components as a Parcelable that nests its
 * User and its ScheduleAsset list. The Parcel constructor must read in the exact order
 * writeToParcel writes, starting with the id kept in BaseModel. Getters smooth over missing data:
 * getPosterUrl falls back to largeUrl, and getAssets never returns null.
 */
package am.planogr.corelib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talsalio.shared.data.MediaItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A post on Instagram (or a stock photo shown like one): its pictures, caption, counts and the
 * account that posted it.
 */
public class IgMedia extends BaseModel implements Parcelable {
    private String caption, contentType, tag, link, source, downloadLink;
    private String thumbnailUrl, largeUrl, videoUrl, posterUrl;
    /**
     * Boxed so a missing count stays null instead of 0; writeValue keeps that null across a
     * Parcel.
     */
    private Integer likes, comments;
    private int newComments;
    private boolean isVideo, isMulti, starred;
    private Date scheduleDate;
    private List<ScheduleAsset> assets;
    private User user;
    /**
     * transient keeps Gson and Java serialization away from the Uri, but writeToParcel still
     * carries it.
     */
    private transient Uri mediaUri;

    public static class User extends BaseModel implements Parcelable {
        private String username, fullName;
        /**
         * The JSON may name this field "pic" or "profilePicture"; either one fills it.
         */
        @SerializedName(value = "pic", alternate = {"profilePicture"})
        private String pic;

        public User() {
        }

        protected User(Parcel in) {
            // The id lives in BaseModel, so it goes through setId and is read first, matching
            // User.writeToParcel.
            setId(in.readString());
            username = in.readString();
            fullName = in.readString();
            pic = in.readString();
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the User(Parcel) constructor: id, username, full name, picture.
            dest.writeString(getId());
            dest.writeString(username);
            dest.writeString(fullName);
            dest.writeString(pic);
        }

        public String getUsername() {
            return username;
        }

        public String getFullName() {
            return fullName;
        }

        public String getPic() {
            return pic;
        }
    }

    public IgMedia() {
    }

    protected IgMedia(Parcel in) {
        setId(in.readString());
        caption = in.readString();
        contentType = in.readString();
        tag = in.readString();
        link = in.readString();
        source = in.readString();
        downloadLink = in.readString();
        thumbnailUrl = in.readString();
        largeUrl = in.readString();
        videoUrl = in.readString();
        posterUrl = in.readString();
        likes = (Integer) in.readValue(Integer.class.getClassLoader());
        comments = (Integer) in.readValue(Integer.class.getClassLoader());
        newComments = in.readInt();
        // Each flag takes one byte, and any nonzero byte means true.
        isVideo = in.readByte() != 0;
        isMulti = in.readByte() != 0;
        starred = in.readByte() != 0;
        long date = in.readLong();
        scheduleDate = date == -1 ? null : new Date(date);
        // createTypedArrayList returns null when writeTypedList was given a null list.
        assets = in.createTypedArrayList(ScheduleAsset.CREATOR);
        user = in.readParcelable(User.class.getClassLoader());
        mediaUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<IgMedia> CREATOR = new Creator<IgMedia>() {
        @Override
        public IgMedia createFromParcel(Parcel in) {
            return new IgMedia(in);
        }

        @Override
        public IgMedia[] newArray(int size) {
            return new IgMedia[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(caption);
        dest.writeString(contentType);
        dest.writeString(tag);
        dest.writeString(link);
        dest.writeString(source);
        dest.writeString(downloadLink);
        dest.writeString(thumbnailUrl);
        dest.writeString(largeUrl);
        dest.writeString(videoUrl);
        dest.writeString(posterUrl);
        dest.writeValue(likes);
        dest.writeValue(comments);
        dest.writeInt(newComments);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeByte((byte) (isMulti ? 1 : 0));
        dest.writeByte((byte) (starred ? 1 : 0));
        // A null date is written as -1 and a set one as its epoch milliseconds; the Parcel
        // constructor turns -1 back into null.
        dest.writeLong(scheduleDate == null ? -1 : scheduleDate.getTime());
        dest.writeTypedList(assets);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(mediaUri, flags);
    }

    /** The media a posted schedule became. */
    public static IgMedia fromSchedule(Schedule schedule) {
        IgMedia media = new IgMedia();
        media.setId(schedule.getId());
        media.caption = schedule.getCaption();
        media.scheduleDate = schedule.getScheduleDate();
        media.isMulti = schedule.isMulti();
        media.assets = schedule.getAssets();
        // Without a display asset, the tag, content type, urls and video flag stay unset.
        ScheduleAsset display = schedule.getDisplayAsset();
        if (display != null) {
            media.tag = display.getTag();
            media.contentType = display.getContentType();
            media.isVideo = display.isVideo();
            media.thumbnailUrl = display.getThumbnailUrl();
            media.largeUrl = display.getOriginalUrl();
            media.videoUrl = display.getVideoUrl();
        }
        // Counts are copied only when present, so a schedule without them leaves likes and
        // comments null.
        if (schedule.getLikes() != null) media.likes = schedule.getLikes();
        if (schedule.getComments() != null) media.comments = schedule.getComments();
        return media;
    }

    /** A stock photo shown as a post, credited to its author. */
    public static IgMedia fromStock(MediaItem item) {
        // isVideo stays false and user stays null. The author's name goes into source only when
        // the item has an attribution.
        IgMedia media = new IgMedia();
        media.setId(item.getId());
        media.caption = item.getContentDescription();
        media.contentType = item.getContentType();
        media.isMulti = item.isMulti();
        media.thumbnailUrl = item.getThumbnailUrl();
        media.largeUrl = item.getImageUrl();
        media.downloadLink = item.getDownloadUrl();
        media.source = item.getAttribution() == null ? null : item.getAttribution().getAuthor();
        return media;
    }

    /** A schedule asset standing for this media's picture or video, so loaders can show it. */
    public ScheduleAsset createFakeScheduleAsset() {
        ScheduleAsset asset = ScheduleAsset.newInstance();
        // A null tag leaves whatever tag newInstance gave the asset.
        if (tag != null) asset.setTag(tag);
        // A video is always typed "video", whatever contentType holds; otherwise the media's
        // contentType passes through, null included.
        asset.setContentType(isVideo ? "video" : contentType);
        asset.setThumbnailUrl(thumbnailUrl);
        asset.setOriginalUrl(largeUrl);
        asset.setVideoUrl(videoUrl);
        asset.setCaption(caption);
        // Set on every fake asset, including those built from stock photos through fromStock.
        asset.setIsInstagramImage(true);
        return asset;
    }

    public String getCaption() {
        return caption;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLink() {
        return link;
    }

    public String getSource() {
        return source;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPosterUrl() {
        // Falls back to largeUrl when no poster url was given, so callers get an image whenever
        // largeUrl is set.
        return posterUrl != null ? posterUrl : largeUrl;
    }

    public Integer getLikes() {
        return likes;
    }

    public Integer getComments() {
        return comments;
    }

    public int getNewComments() {
        return newComments;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public boolean isMulti() {
        return isMulti;
    }

    public boolean getStarred() {
        return starred;
    }

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public List<ScheduleAsset> getAssets() {
        // A null list yields a new empty list on each call, so adding to it does not change this
        // media.
        return assets == null ? new ArrayList<>() : assets;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Uri getMediaUri() {
        return mediaUri;
    }

    public void setMediaUri(Uri mediaUri) {
        this.mediaUri = mediaUri;
    }
}
