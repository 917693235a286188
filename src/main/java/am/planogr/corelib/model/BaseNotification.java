/*
 * Base for a notification about a scheduled post. Subclasses supply the fields, and when
 * isValidForPost accepts them, preparePostSchedule turns them into a Schedule with one display
 * asset. parseChannel decodes a channel JSON string with Gson for subclasses to use.
 */
package am.planogr.corelib.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.Date;

public abstract class BaseNotification {
    private static final String TAG = "BaseNotification";

    public abstract int getId();

    public abstract String getTitle();

    public abstract PGChannelInfo getChannel();

    public abstract String getIgAccountId();

    public abstract String getIgUsername();

    public abstract String getCaption();

    public abstract int getScheduleId();

    public abstract String getToken();

    public abstract String getUserId();

    public abstract String getTag();

    public abstract String getVideoUrl();

    public abstract String getContentType();

    public abstract String getLargeUrl();

    public abstract Date getScheduleDate();

    public abstract boolean isMulti();

    public abstract boolean isStory();

    public abstract int getStatus();

    public Schedule preparePostSchedule() {
        if (!isValidForPost()) return null;
        Schedule schedule = new Schedule();
        // The integer id becomes a string, and the schedule date is set to now, not to
        // getScheduleDate.
        schedule.setId("" + getScheduleId());
        schedule.setIgAccountId(getIgAccountId());
        schedule.setCaption(getCaption());
        schedule.setScheduleDate(new Date());
        schedule.setIsMulti(isMulti());
        schedule.setIsStory(isStory());

        ScheduleAsset asset = new ScheduleAsset();
        asset.setTag(getTag());
        asset.setContentType(getContentType());
        asset.setVideoUrl(getVideoUrl());
        asset.setOriginalUrl(getLargeUrl());
        schedule.setDisplayAsset(asset);

        return schedule;
    }

    /**
     * Requires a schedule id other than -1, a tag and a content type, then either a multi post or
     * a media URL that fits the type. For example, a non-multi "video" with an empty video URL
     * fails, and preparePostSchedule then returns null.
     */
    private boolean isValidForPost() {
        return getScheduleId() != -1 && !TextUtils.isEmpty(getTag()) && !TextUtils.isEmpty(getContentType()) &&
                (isMulti() || (getContentType().equals("video") && !TextUtils.isEmpty(getVideoUrl())
                        || getContentType().equals("image") && !TextUtils.isEmpty(getLargeUrl())));
    }

    /**
     * Returns null rather than throwing when the JSON is malformed or Gson fails.
     */
    public PGChannelInfo parseChannel(String json) {
        Gson channelGson = new Gson();
        PGChannelInfo channelInfo = null;
        try {
            channelInfo = GsonInstrumentation.fromJson(channelGson, json, PGChannelInfo.class);
        } catch (Exception e) {
            //ignore
        }
        return channelInfo;
    }
}
