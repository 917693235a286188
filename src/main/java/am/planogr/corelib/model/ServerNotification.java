/*
 * Holds a post notification sent by the server, with ids, status, account, caption, media URLs and
 * flags, exposed through the `BaseNotification` getters. Several fields are boxed, but their
 * overriding getters return primitives, so those getters fail on missing values. Equality and
 * hashing depend on the id alone, which lets collections treat notifications with the same id as
 * one entry.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.Objects;

public class ServerNotification extends BaseNotification implements Serializable {

    /**
     * The source-only retention means this annotation is gone after compilation and cannot be seen
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationStatus {}

    /**
     * Status codes held in `status`; the values run from 0 to 6.
     */
    public static final int STATUS_DELETE = 0;
    public static final int STATUS_SCHEDULE_LOCAL = 1;
    public static final int STATUS_SCHEDULED = 2;
    public static final int STATUS_RECEIVED = 3;
    public static final int STATUS_OPENED = 4;
    public static final int STATUS_POSTED = 5;
    public static final int STATUS_ANDROID_ALARM_FIRED = 6;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("scheduleId")
    private Integer scheduleId;

    @Expose
    @SerializedName("tag")
    private String tag;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("userId")
    private Integer userId;

    @Expose
    @SerializedName("igAccountId")
    private String igAccountId;

    @Expose
    @SerializedName("igUsername")
    private String igUsername;

    @Expose
    @SerializedName("scheduleDate")
    private Date scheduleDate;

    @Expose
    @SerializedName("caption")
    private String caption;

    @Expose
    @SerializedName("smallUrl")
    private String smallUrl;

    @Expose
    @SerializedName("mediumUrl")
    private String mediumUrl;

    @Expose
    @SerializedName("posterUrl")
    private String posterUrl;

    @Expose
    @SerializedName("originalUrl")
    private String originalUrl;

    @Expose
    @SerializedName("largeUrl")
    private String largeUrl;

    @Expose
    @SerializedName("videoUrl")
    private String videoUrl;

    @Expose
    @SerializedName("contentType")
    private String contentType;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("isStory")
    private boolean isStory;

    @Expose
    @SerializedName("isMulti")
    private boolean isMulti;

    @Expose
    @SerializedName("channel")
    private PGChannelInfo channel;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setIgAccountId(String igAccountId) {
        this.igAccountId = igAccountId;
    }

    public void setIgUsername(String igUsername) {
        this.igUsername = igUsername;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setScheduleId(Integer scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getMediumUrl() {
        return mediumUrl;
    }

    public void setMediumUrl(String mediumUrl) {
        this.mediumUrl = mediumUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public boolean isStory() {
        return isStory;
    }

    @Override
    public boolean isMulti() {
        return isMulti;
    }

    @Override
    public PGChannelInfo getChannel() {
        return channel;
    }

    public void setChannel(PGChannelInfo channel) {
        this.channel = channel;
    }

    public void setIsStory(boolean isStory) {
        this.isStory = isStory;
    }

    @Override
    public int getId() {
        // Unboxing a null id throws `NullPointerException`; the same holds for `getScheduleId` and
        // `getStatus`.
        return id;
    }

    @Override
    public int getScheduleId() {
        return scheduleId;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUserId() {
        // String concatenation turns a null userId into the text "null" rather than null; for
        // example, 42 becomes "42".
        return userId + "";
    }

    @Override
    public String getIgAccountId() {
        return igAccountId;
    }

    @Override
    public String getIgUsername() {
        return igUsername;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getCaption() {
        return caption;
    }

    @Override
    public Date getScheduleDate() {
        return scheduleDate;
    }

    @Override
    public String getLargeUrl() {
        return largeUrl;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a subclass instance never equals a `ServerNotification`,
        // even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        ServerNotification that = (ServerNotification) o;
        // Only the id is compared, so two notifications that both have a null id are equal.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Hashes the id only, which matches `equals`; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
