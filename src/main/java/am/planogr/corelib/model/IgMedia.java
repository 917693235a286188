package am.planogr.corelib.model;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.talsalio.shared.data.MediaItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A post on Instagram (or a stock photo shown like one): its pictures, caption, counts and the
 * account that posted it.
 */
public class IgMedia extends BaseModel {
    private String caption, contentType, tag, link, source, downloadLink;
    private String thumbnailUrl, largeUrl, videoUrl, posterUrl;
    private int likes, comments, newComments;
    private boolean isVideo, isMulti, starred;
    private Date scheduleDate;
    private List<ScheduleAsset> assets;
    private User user;
    private transient Uri mediaUri;

    public static class User extends BaseModel {
        private String username, fullName;
        @SerializedName(value = "pic", alternate = {"profilePicture"})
        private String pic;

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

    /** The media a posted schedule became. */
    public static IgMedia fromSchedule(Schedule schedule) {
        IgMedia media = new IgMedia();
        media.setId(schedule.getId());
        media.caption = schedule.getCaption();
        media.scheduleDate = schedule.getScheduleDate();
        media.isMulti = schedule.isMulti();
        media.assets = schedule.getAssets();
        ScheduleAsset display = schedule.getDisplayAsset();
        if (display != null) {
            media.tag = display.getTag();
            media.contentType = display.getContentType();
            media.isVideo = display.isVideo();
            media.thumbnailUrl = display.getThumbnailUrl();
            media.largeUrl = display.getOriginalUrl();
            media.videoUrl = display.getVideoUrl();
        }
        if (schedule.getLikes() != null) media.likes = schedule.getLikes();
        if (schedule.getComments() != null) media.comments = schedule.getComments();
        return media;
    }

    /** A stock photo shown as a post, credited to its author. */
    public static IgMedia fromStock(MediaItem item) {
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
        if (tag != null) asset.setTag(tag);
        asset.setContentType(isVideo ? "video" : contentType);
        asset.setThumbnailUrl(thumbnailUrl);
        asset.setOriginalUrl(largeUrl);
        asset.setVideoUrl(videoUrl);
        asset.setCaption(caption);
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
        return posterUrl != null ? posterUrl : largeUrl;
    }

    public int getLikes() {
        return likes;
    }

    public int getComments() {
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

    public List<ScheduleAsset> getAssets() {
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
