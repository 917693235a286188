/*
 * Turns the string values of a push message Bundle into a notification and, when the fields are
 * enough, into a Schedule ready for posting. The constructor reads each field once. Most fields
 * default to an empty string, the schedule date is parsed as UTC with DATEFORMAT, and the flags
 * are read from "true" text. Setters can overwrite any value afterwards, and preparePostSchedule()
 * reads the values current at call time. It runs isValidForPost() first and returns null instead
 * of a partial Schedule. The id, schedule id and status getters convert their strings to int on
 * every call.
 */
package am.planogr.planogram.model;

import am.planogr.corelib.model.BaseNotification;
import am.planogr.corelib.model.PGChannelInfo;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.utils.Utils;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.TimeZone;

public class FcmPushNotification extends BaseNotification {

    /**
     * Pattern and zone the constructor uses to read schedule_date, so the pushed time is taken as
     * UTC wall-clock time.
     */
    public static final String DATEFORMAT = "yyyy-MM-dd HH:mm";
    public static final String DATETZ = "UTC";

    /**
     * Bundle keys read by the constructor; every value is read with getString, so each one must
     * arrive as a String.
     */
    public static final String PARAM_NOTIFICATION_ID = "id_notification";
    public static final String PARAM_SCHEDULE_ID = "id_schedule";
    public static final String PARAM_TAG = "tag";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_MESSAGE = "message";
    public static final String PARAM_USER_ID = "id_user";
    public static final String PARAM_IGUSER_ID = "id_instagram";
    public static final String PARAM_IGUSERNAME = "ig_username";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_CAPTION = "caption";
    public static final String PARAM_SCHEDULE_DATE = "schedule_date";
    public static final String PARAM_LARGE_URL = "large_url";
    public static final String PARAM_VIDEO_URL = "video_url";
    public static final String PARAM_CONTENT_TYPE = "content_type";
    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_IS_STORY = "is_story";
    public static final String PARAM_IS_MULTI = "is_multi";
    public static final String PARAM_CHANNEL = "channel";
    public static final String PARAM_TEST = "test";

    private String mId;
    private String mScheduleId;
    private String mTag;
    private String mTitle;
    private String mUserId;
    private String mIGUserId;
    private String mIGUsername;
    private String mStatus;
    private String mCaption;
    private Date mScheduleDate;
    private String mLargeUrl;
    private String mVideoUrl;
    private String mContentType;
    private String mToken;
    private boolean isStory;
    private boolean isMulti;
    private PGChannelInfo channel;
    private boolean isTest;

    public FcmPushNotification(Bundle params) {
        // Empty-string defaults keep Bundle-built fields non-null, so the equals("") checks in
        // isValidForPost cannot throw on absent keys.
        mId = params.getString(PARAM_NOTIFICATION_ID, "");
        mScheduleId = params.getString(PARAM_SCHEDULE_ID, "");
        mTag = params.getString(PARAM_TAG, "");
        mUserId = params.getString(PARAM_USER_ID, "");
        mIGUserId = params.getString(PARAM_IGUSER_ID, "");
        mIGUsername = params.getString(PARAM_IGUSERNAME, "");
        mStatus = params.getString(PARAM_STATUS, "");
        mCaption = params.getString(PARAM_CAPTION, "");
        mLargeUrl = params.getString(PARAM_LARGE_URL, "");
        mVideoUrl = params.getString(PARAM_VIDEO_URL, "");
        mContentType = params.getString(PARAM_CONTENT_TYPE, "");
        mToken = params.getString(PARAM_TOKEN, "");
        mScheduleDate = Utils.dateFromString(params.getString(PARAM_SCHEDULE_DATE, ""), DATEFORMAT, TimeZone.getTimeZone(DATETZ));
        // message wins over title. The title key is used only when message is absent or null, and
        // if both are missing the title is empty.
        mTitle = params.getString(PARAM_MESSAGE, params.getString(PARAM_TITLE, ""));
        // Only the exact lowercase text "true" sets a flag; "TRUE", "1" or a missing key all give
        // false.
        isStory = params.getString(PARAM_IS_STORY, "false").equals("true");
        isMulti = params.getString(PARAM_IS_MULTI, "false").equals("true");
        // Unlike the other fields, the channel has no empty default: a missing key passes null to
        // parseChannel.
        channel = parseChannel(params.getString(PARAM_CHANNEL, null));
        isTest = params.getString(PARAM_TEST, "false").equals("true");
    }

    /**
     * Builds the schedule for immediate posting. The schedule date is set to the current time
     * rather than mScheduleDate, and the tag, content type and URLs go into a single display
     * asset. Returns null when the fields fail validation, so callers must check the result.
     */
    @Override
    public Schedule preparePostSchedule() {
        if(!isValidForPost()) {
            return null;
        }
        Schedule schedule = new Schedule();
        schedule.setId(mScheduleId);
        schedule.setIgAccountId(mIGUserId);
        schedule.setCaption(mCaption);

        schedule.setScheduleDate(new Date());
        schedule.setIsStory(isStory);
        schedule.setIsMulti(isMulti);

        ScheduleAsset displayAsset = new ScheduleAsset();

        displayAsset.setTag(mTag);
        displayAsset.setContentType(mContentType);
        displayAsset.setVideoUrl(mVideoUrl);
        displayAsset.setOriginalUrl(mLargeUrl);

        schedule.setDisplayAsset(displayAsset);
        return schedule;
    }

    /**
     * Schedule id, tag and content type must all be non-empty. A multi post then passes with no
     * URL check. A single post needs content type "video" with a video URL, or "image" with a
     * large URL. For example, "image" with only a video URL fails.
     */
    private boolean isValidForPost() {
        if(mScheduleId.equals("") || mTag.equals("") || mContentType.equals("")) {
            return false;
        }
        if(isMulti) {
            return true;
        }
        if(mContentType.equals("video") && !TextUtils.isEmpty(mVideoUrl)) {
            return true;
        }
        if(mContentType.equals("image") && !TextUtils.isEmpty(mLargeUrl)) {
            return true;
        }
        return false;
    }

    /**
     * Setters replace values read from the Bundle; nothing is revalidated until
     * preparePostSchedule runs.
     */
    public void setId(String id) {
        mId = id;
    }

    public void setScheduleId(String scheduleId) {
        mScheduleId = scheduleId;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setIGUserId(String userId) {
        mIGUserId = userId;
    }

    public void setIGUsername(String username) {
        mIGUsername = username;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setCaption(String caption) {
        mCaption = caption;
    }

    public void setScheduleDate(Date date) {
        mScheduleDate = date;
    }

    public void setLargeUrl(String largeUrl) {
        mLargeUrl = largeUrl;
    }

    public void setVideoUrl(String videoUrl) { mVideoUrl = videoUrl; }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setIsStory(boolean isStory) {
        this.isStory = isStory;
    }

    /**
     * Empty, null or non-numeric ids yield -1 instead of throwing; for example "" gives -1 and
     * "42" gives 42.
     */
    @Override
    public int getId() {
        try {
            return Integer.parseInt(mId);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Unlike getId, this has no guard, so an empty or non-numeric schedule id throws
     * NumberFormatException.
     */
    @Override
    public int getScheduleId() {
        return Integer.parseInt(mScheduleId);
    }

    @Override
    public String getTag() {
        return mTag;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getUserId() {
        return mUserId;
    }

    @Override
    public String getIgAccountId() {
        return mIGUserId;
    }

    @Override
    public String getIgUsername() {
        return mIGUsername;
    }

    /**
     * Parsed without a guard like getScheduleId, so a status missing from the push (empty string)
     * throws NumberFormatException.
     */
    @Override
    public int getStatus() {
        return Integer.parseInt(mStatus);
    }

    @Override
    public String getCaption() {
        return mCaption;
    }

    @Override
    public Date getScheduleDate() {
        return mScheduleDate;
    }

    @Override
    public String getLargeUrl() {
        return mLargeUrl;
    }

    @Override
    public String getVideoUrl() {
        return mVideoUrl;
    }

    @Override
    public String getContentType() {
        return mContentType;
    }

    @Override
    public String getToken() {
        return mToken;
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

    public boolean isTest() {
        return isTest;
    }
}
