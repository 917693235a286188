package am.planogr.corelib.manager;

import am.planogr.corelib.model.Device;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.User;
import am.planogr.corelib.utils.NonFatalThrowable;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class GoogleAnalyticsManager {
    private static GoogleAnalytics analytics;
    private static Tracker tracker;

    /**
     * Must run before sendTiming, which uses the tracker.
     */
    public static void initialize(Context refContext, Integer trackingId) {
        analytics = GoogleAnalytics.getInstance(refContext);
        tracker = analytics.newTracker(trackingId.intValue());
    }

    /**
     * Logs the tag and records the non-fatal error with Crashlytics.
     * @param tag           This is a tag based on which logs can be filtered and analyzed.
     * @param throwable     This is the non-fatal error thrown by the program.
     */
    public static void sendNonFatalException(String tag, NonFatalThrowable throwable) {
        FirebaseCrashlytics.getInstance().log(tag);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void sendEvent(String category, String action, String label) {
    }

    public static void sendScreenName(String screenName) {
    }

    public static void sendButtonClick(String label) {
    }

    public static void refreshTrackerUserId(User planUser, InstagramUser instagramUser) {
    }

    public static void sendDeviceId(Device device) {
    }

    /**
     * value is a start time in milliseconds; the time sent is the elapsed time. For example, a
     * start 1500 ms ago sends 1500.
     */
    public static void sendTiming(String category, long value, String variable) {
        tracker.send(new HitBuilders.TimingBuilder().setCategory(category).setValue(System.currentTimeMillis() - value).setVariable(variable).build());
    }

    public static void sendCustom(Integer index, String data) {
    }
}
