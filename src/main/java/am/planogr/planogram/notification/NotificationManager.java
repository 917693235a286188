/*
 * Single hub for this app's notifications. init() registers the channels and stores the context,
 * and callers then go through getInstance(). The display paths build a NotificationCompat builder
 * for a channel and let applyBigPicture finish it through a callback. They then post through the
 * private showNotification, which counts the notification and hands it to the system. The fetch
 * path pulls the next two weeks of server notifications, schedules or removes local alarms by
 * status and downloads thumbnails. It then sends status updates and deletes back to the server in
 * batches. A stored last-fetch time and the isRefreshing flag allow one fetch in flight at a time,
 * at least 30 seconds apart unless retry is set.
 */
package am.planogr.planogram.notification;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.BaseNotification;
import am.planogr.corelib.model.NotificationDelete;
import am.planogr.corelib.model.NotificationUpdate;
import am.planogr.corelib.model.PGChannelInfo;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ServerNotification;
import am.planogr.corelib.utils.Logger;
import am.planogr.corelib.utils.NonFatalThrowable;
import am.planogr.planogram.MainActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.manager.DeviceManager;
import am.planogr.planogram.manager.DownloadManager;
import am.planogr.planogram.notification.local.LocalPushAlarmScheduler;
import am.planogr.planogram.utils.extensions.NotificationCompatExtensions;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationManager {
    public static final String TAG = NotificationManager.class.getSimpleName();
    /**
     * These labels are used only to word the analytics message when a status update fails.
     */
    private static final String ANALYTICS_STATUS_SCHEDULED = "ScheduledLocal";
    private static final String ANALYTICS_STATUS_RECEIVED = "PushReceived";
    private static final String ANALYTICS_STATUS_OPENED = "Opened";

    /**
     * Legacy channel id. createNotificationChannels deletes it on each init so it does not linger
     * beside the handler's channels.
     */
    @Deprecated
    private static final String CHANNEL_ID = "schedule_notifications";
    /**
     * Set by init, so getChannelHandler returns null until init has run.
     */
    private static NotificationChannelHandler channelHandler;

    /**
     * Formats the startDate and endDate query values as day strings. The fixed English locale
     * keeps the digits ASCII whatever the device locale is.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Counts notifications handed to the system. It is incremented once for each post attempt that
     * passes the null checks.
     */
    private final AtomicInteger notificationCount = new AtomicInteger(0);

    // indicates if we are currently refreshing
    private boolean isRefreshing = false;


    /**
     * Returns the holder-class instance. init must still run first so that the stored context and
     * the channel handler exist.
     */
    public static NotificationManager getInstance() {
        return Singleton.sInstance;
    }

    /**
     * Order matters here. Channels are registered with the given context before it is stored, and
     * the static handler is set last. Methods that read Singleton.context or channelHandler
     * therefore work only after this returns.
     */
    public static void init(Context context) {
        Singleton.sInstance.initialize(context);
        Singleton.context = context;
        channelHandler = new NotificationChannelHandler();
    }

    private void initialize(Context context) {
        createNotificationChannels(context);
    }


    /*
     * System Notification API
     */

    private android.app.NotificationManager getNotificationManager(Context context) {
        return (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    /*
     * Notification Channels
     */

    private void createNotificationChannels(Context context) {
        // Drops the deprecated channel first, then registers the handler's list of channels in one
        // call.
        getNotificationManager(context).deleteNotificationChannel(CHANNEL_ID);

        List<NotificationChannel> channels = (new NotificationChannelHandler()).create();
        getNotificationManager(context).createNotificationChannels(channels);
    }

    /**
     * Final posting step for both display paths. It returns silently on a null context or
     * notification. Otherwise it counts the notification and posts it under notificationId, so a
     * later post with the same id replaces it.
     */
    private void showNotification(Context context, android.app.Notification notification, int notificationId) {
        // our context is null, don't blow up
        if (context == null || notification == null) {
            return;
        }

        notificationCount.incrementAndGet();
        try {
            getNotificationManager(context).notify(notificationId, notification);
        } catch (SecurityException e) {
            //  Just set the defaults we need
            notification.defaults = android.app.Notification.DEFAULT_SOUND | android.app.Notification.DEFAULT_LIGHTS;
            // On a SecurityException the defaults are cut to sound and lights only, and the post
            // is retried once. A second SecurityException is not caught.
            getNotificationManager(context).notify(notificationId, notification);
        }
    }

    public boolean isNotificationsEnabled() {
        // Reads the app-wide notification switch through the context stored by init, not any
        // per-channel setting.
        return NotificationManagerCompat.from(Singleton.context).areNotificationsEnabled();
    }

    public NotificationChannelHandler getChannelHandler() {
        return channelHandler;
    }

    public boolean isChannelEnabled(String channelId) {
        // An unknown channel id gives null and counts as disabled.
        PGChannel channel = NotificationChannelHandler.getChannel(channelId);
        return channel != null && channel.isEnabled(Singleton.context);
    }

    /**
     * Builds a notification from a BaseNotification on the given channel. It stops without posting
     * when the context, notification or channel is null, or when preparePostSchedule returns null.
     * The ticker joins the title and the notification title: for example, title "X" and text "Post
     * now" give "X: Post now".
     */
    public void showNotification(Context context, BaseNotification notification, PGChannel channel) {
        if (context == null || notification == null) {
            Logger.d(TAG, "show(): fail == notification or context is null");
            return;
        }

        if (channel == null) {
            Logger.d(TAG, "show(): fail == channel is null");
            return;
        }
        String title = context.getString(R.string.app_name);

        // update the title for autopost-error notifications
        if (channel.getId().equals("autopost_error")) {
            title = String.format("Instagram account: @%s", notification.getIgUsername());
        }
        String text = String.format(Locale.getDefault(), "%s: %s", title, notification.getTitle());

        Schedule schedule = notification.preparePostSchedule();
        if (schedule == null) {
            Logger.d(TAG, "show(): fail == failed to prepare post schedule");
            return;
        }

        Intent intent = NotificationChannelHandler.getContentIntent(context, notification);

        // The request code is the notification id, so each notification keeps its own
        // PendingIntent. A repeat with the same id overwrites that intent's extras through
        // FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notification.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel.getId());

        builder.setContentTitle(title)
                .setContentText(notification.getTitle())
                .setTicker(text)
                .setSmallIcon(com.talsalio.ui.resources.R.drawable.push_icon)
                .setAutoCancel(true)
                .setChannelId(channel.getId())
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // The channel's action buttons are added before the picture step, so both posting routes
        // below include them.
        for (NotificationCompat.Action action : NotificationChannelHandler.getActions(context, notification, channel)) {
            builder.addAction(action);
        }

        // With no original URL on the display asset, the notification posts at once. Otherwise
        // applyBigPicture is given a callback that posts it.
        if (schedule.getDisplayAsset().getOriginalUrl() == null) {
            notifyDevice(context, notification, builder);
            return;
        }

        NotificationCompatExtensions.applyBigPicture(builder, notification, notification.getTitle(), () -> notifyDevice(context, notification, builder));
    }

    /**
     * Logs the analytics event, then posts with the notification id as the system id, which
     * cancelNotification can later use to remove it.
     */
    private void notifyDevice(Context context, BaseNotification notification, NotificationCompat.Builder builder) {
        GoogleAnalyticsManager.sendEvent("notification", "deviceNotificationFired", getNotificationAnalyticsLabel(notification));

        showNotification(context, builder.build(), notification.getId());
    }

    /**
     * Generic push display. It opens MainActivity with the raw payload under the pushPayload extra
     * and uses the kitchen_sink channel. A null or empty title falls back to the app name.
     */
    public void showNotification(Context context, String title, String text, Bundle payload) {

        Intent intent = new Intent(context, MainActivity.class);
        if (payload != null) {
            intent.putExtra("pushPayload", payload);
        }
        // setFlags replaces any existing intent flags rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Because the request code is fixed at 0 and FLAG_CANCEL_CURRENT is set, each call cancels
        // the PendingIntent made by the previous call here and creates a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE
                | PendingIntent.FLAG_CANCEL_CURRENT);
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.app_name);
        }
        showNotification(context, title, text, pendingIntent);
    }

    /**
     * Plain text notification on the given channel, or on kitchen_sink when the channel is null.
     * The ticker is "title: text" when there is a title and just the text otherwise. BigTextStyle
     * lets long text expand.
     */
    public void showNotification(Context context, String title, String text, Uri uri, PendingIntent intent, PGChannel channel) {
        NotificationCompat.Builder builder;
        String channelId = channel == null ? "kitchen_sink" : channel.getId();

        String tickerText = text;
        if (title != null) {
            tickerText = String.format(Locale.getDefault(), "%s: %s", title, text);
        }
        builder = new NotificationCompat.Builder(context, channelId);

        builder.setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setTicker(tickerText)
                .setSmallIcon(com.talsalio.ui.resources.R.drawable.push_icon)
                .setAutoCancel(true)
                .setDefaults(android.app.Notification.DEFAULT_ALL)
                .setContentIntent(intent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // Posts through the picture callback with an id taken from the millisecond clock. The int
        // cast keeps only the low 32 bits, so calls in different milliseconds normally get
        // different ids.
        NotificationCompatExtensions.applyBigPicture(builder, uri, tickerText, () -> showNotification(context, builder.build(), (int) System.currentTimeMillis()));
    }

    public void showNotification(Context context, String title, String text, PendingIntent intent, PGChannel channel) {
        showNotification(context, title, text, null, intent, channel);
    }

    public void showNotification(Context context, String title, String text, PendingIntent intent) {
        // Looks up the kitchen_sink channel. If the lookup returns null, the full overload still
        // falls back to that id.
        showNotification(context, title, text, intent, NotificationChannelHandler.getChannel("kitchen_sink"));
    }

    public PGChannel createChannel(PGChannelInfo channelInfo) {
        // Builds the channel with a new handler rather than the static one.
        return (new NotificationChannelHandler()).create(channelInfo);
    }


    /*
     * Notification Fetching
     */

    public void fetchAndValidateNotifications(Context context) {
        // Normal entry point, which respects the 30-second window.
        fetchAndValidateNotifications(context, false);
    }

    /**
     * Setting retry to true skips the time window but not the in-flight or block-list checks.
     */
    public void fetchAndValidateNotifications(Context context, boolean retry) {
        if (!retry && !canFetchNotifications()) {
            return;
        }
        // Accounts whose id is in the server settings' block list never fetch here.
        List<String> localNotificationBlockIDs = SharedPreferencesManager.getInstance().getServerSettings().getLocalNotificationBlockIds();
        String planogramID = AccountManager.getInstance().getPlanogramUser().getId();


        if (this.isRefreshing || localNotificationBlockIDs.contains(planogramID)) {
            return;
        }

        // save the last time we fetch notifications.
        SharedPreferencesManager.getInstance().setLastNotificationFetchTimeMillis(Calendar.getInstance().getTimeInMillis());

        // The fetch time was saved before the request, so even a failed fetch starts a new
        // 30-second window. isRefreshing stays true until one of the callbacks below clears it.
        this.isRefreshing = true;
        // Alarm scheduling and removal use the application context rather than the caller's.
        final Context application = context.getApplicationContext();
        HashMap<String, String> queryMap = getNotificationOptions();
        // The token is read once here and attached to every returned notification, so all of them
        // carry the token current at request time.
        final String token = AccountManager.getInstance().getToken();

        // Get notifications from server
        RestManager.api().getNotifications(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Both callbacks run on the main thread because of observeOn, and that is
                    // where the flag is cleared.
                    this.isRefreshing = false;
                    List<NotificationUpdate> updateQueue = new ArrayList<>();
                    List<NotificationDelete> deleteQueue = new ArrayList<>();
                    // Each item may get local alarm work and may be added to one of two batches.
                    // The batches are sent once after the loop, not per item.
                    for (ServerNotification notification : response.getItems()) {
                        // Always set the token
                        notification.setToken(token);

                        // Perform actions based on the state
                        Calendar now = Calendar.getInstance();
                        // With no schedule date, only deletions are acted on and every other
                        // status is skipped.
                        if (notification.getScheduleDate() == null) {
                            // Something isn't quite right.
                            // Its missing a schedule date. Thus we cannot determine when to fire it.
                            if (notification.getStatus() == ServerNotification.STATUS_DELETE) {
                                // Remove the local push
                                LocalPushAlarmScheduler.deleteLocalPush(application, notification);
                                // And delete it from the server
                                deleteQueue.add(new NotificationDelete(notification.getId()));
                            }
                        } else {
                            switch (notification.getStatus()) {
                                case ServerNotification.STATUS_SCHEDULE_LOCAL:
                                case ServerNotification.STATUS_SCHEDULED:
                                    // Only notifications with no channel or on
                                    // manual_post_reminders get a local alarm. Others still get
                                    // the status update and thumbnail download below.
                                    if (notification.getChannel() == null ||
                                            notification.getChannel().getId().equals("manual_post_reminders")){


                                        // If date is before now then adjust to 1 seconds from now
                                        if (notification.getScheduleDate().before(now.getTime())) {
                                            // The date is moved in place. For example, a
                                            // notification due at 10:00:00 and fetched at 10:05:00
                                            // becomes 10:05:01, so the alarm is set just ahead of
                                            // now instead of in the past.
                                            notification.getScheduleDate().setTime(now.getTimeInMillis() + 1000L); // add one second
                                        }

                                        // Schedule the local push
                                        LocalPushAlarmScheduler.scheduleOrUpdateLocalPush(application, notification);
                                    }
                                    // Report status 1 notifications to the server as status 2
                                    if (notification.getStatus() == ServerNotification.STATUS_SCHEDULE_LOCAL) {
                                        // This update is queued whatever the channel is.
                                        updateQueue.add(new NotificationUpdate(notification.getId(), ServerNotification.STATUS_SCHEDULED));
                                    }

                                    // Download the display asset (thumbnail)
                                    Schedule schedule = notification.preparePostSchedule();
                                    // A schedule that cannot be prepared skips only the thumbnail
                                    // download; any alarm or update already queued stays.
                                    if (schedule == null) {
                                        break;
                                    }
                                    // A single post downloads its display asset directly. A multi
                                    // schedule is first fetched in full, and then all of its
                                    // assets are downloaded.
                                    if (!schedule.isMulti()) {
                                        DownloadManager.getInstance().downloadAsset(context, schedule.getDisplayAsset());
                                    } else {
                                        ApiRouter.getSchedule(schedule.getId())
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(fullSchedule -> {
                                                    DownloadManager.getInstance().downloadAssetsForSchedule(context, fullSchedule);
                                                }, error -> {
                                                    // download failures are ignored
                                                });
                                    }
                                    break;
                                // Removes the local alarm and queues a server delete, the same as
                                // the undated delete case.
                                case ServerNotification.STATUS_DELETE:
                                    // Clean up the local push
                                    LocalPushAlarmScheduler.deleteLocalPush(application, notification);
                                    // Queue up the notification to be deleted from the server
                                    deleteQueue.add(new NotificationDelete(notification.getId()));
                                    break;
                                default:
                                    // ignore
                                    break;
                            }
                        }
                    }

                    // Update statuses on the server
                    if (!updateQueue.isEmpty()) {
                        // Sent as one request, and only when there is something to update.
                        updateNotificationStatuses(updateQueue);
                    }

                    // Delete from server
                    if (!deleteQueue.isEmpty()) {
                        // Sent as one request, and only when there is something to delete.
                        deleteNotifications(deleteQueue);
                    }

                }, error -> {
                    // Errors only clear the flag and log. Nothing is retried here, and the saved
                    // time makes the next normal fetch wait out the window.
                    this.isRefreshing = false;
                    Logger.d(TAG, "Failed to fetch notification list. Error: " + error.getMessage());
                });
    }

    /**
     * should we fetch the notifications at this time.
     * <p>
     * 1. - fetch the last time since blackout.
     * 2. - compare the last time to the current time.
     *
     * @return true if we can fetch notifications, false, otherwise.
     */
    public boolean canFetchNotifications() {

        // get the last blackout time
        long lastBlackoutMillisecondsTime = SharedPreferencesManager.getInstance().getLastNotificationFetchTimeMillis();

        // get the current time
        Calendar c = Calendar.getInstance();
        // Example: a last fetch at 1,000,000 ms and a current time of 1,025,000 ms gives 1,025,000
        // > 1,030,000, which is false, so the fetch is skipped. From 1,030,001 ms onward it is
        // true.
        long currentTimeMilliseconds = c.getTimeInMillis();

        // check if the current time is more than the last time by the blackout window
        boolean res = (currentTimeMilliseconds > (lastBlackoutMillisecondsTime + 30000L));
        if (!res) {
            Logger.d(TAG, "Skipping notification fetch because we are in blackout timer");
        }

        return res;
    }

    /**
     * Builds the query. It holds this device's guid, sorts by schedule date ascending and filters
     * on statuses "0,1,2". It also sets a day window: a fetch on day D asks for D through D+14 as
     * yyyy-MM-dd strings.
     */
    private HashMap<String, String> getNotificationOptions() {
        Calendar fromDate = Calendar.getInstance();
        Calendar toDate = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year ends.
        toDate.add(Calendar.DAY_OF_YEAR, 14);

        HashMap<String, String> options = new HashMap<>();
        options.put("guid", DeviceManager.getInstance().getDevice().getGuid());
        options.put("order", "scheduleDate");
        options.put("direction", "asc");
        options.put("startDate", dateFormat.format(fromDate.getTime()));
        options.put("endDate", dateFormat.format(toDate.getTime()));
        options.put("status", "0,1,2");
        return options;
    }


    /*
     * Modify Active Notifications
     */

    public void updateNotificationStatuses(List<NotificationUpdate> updateQueue) {
        // Batch status update, where success is only logged.
        RestManager.api().updateNotifications(updateQueue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Logger.d(TAG, "Updated notifications to reflect correct state.");
                }, error -> {
                    Logger.d(TAG, "Failed to update notification list. Error: " + error.getMessage());
                    // The failure message comes from the first entry's status only, so this relies
                    // on a non-empty list.
                    int status = updateQueue.get(0).getStatus();
                    String message;
                    switch (status) {
                        case ServerNotification.STATUS_SCHEDULE_LOCAL:
                            message = "Failed to update notification status to " + ANALYTICS_STATUS_SCHEDULED;
                            break;

                        case ServerNotification.STATUS_RECEIVED:
                            message = "Failed to update notification status to " + ANALYTICS_STATUS_RECEIVED;
                            break;

                        case ServerNotification.STATUS_OPENED:
                            message = "Failed to update notification status to " + ANALYTICS_STATUS_OPENED;
                            break;

                        default:
                            message = "Failed to update notification status to ";
                            break;
                    }
                    // Reported to analytics as a non-fatal, with the message naming the status
                    // label.
                    GoogleAnalyticsManager.sendNonFatalException(message, new NonFatalThrowable());
                });
    }

    /**
     * Wraps one update in a list so it goes through the same batch call and failure reporting.
     */
    public void updateNotificationStatus(NotificationUpdate notificationUpdate) {
        List<NotificationUpdate> updates = new ArrayList<>();
        updates.add(notificationUpdate);
        updateNotificationStatuses(updates);
    }

    public void deleteNotifications(List<NotificationDelete> deleteQueue) {
        // One batch delete request. A failure is logged and reported as a non-fatal.
        RestManager.api().batchDeleteNotifications(deleteQueue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Logger.d(TAG, "Delete notifications was successful.");
                }, error -> {
                    Logger.d(TAG, "Delete notifications failed. Error: " + error.getMessage());
                    GoogleAnalyticsManager.sendNonFatalException("Failed to delete notification", new NonFatalThrowable());
                });
    }


    /*
     * Analytics Helpers
     */

    public static String getNotificationAnalyticsLabel(BaseNotification notification) {
        // Concatenation turns the ids into text. For example, scheduleId 12 and id 34 give
        // "scheduleId = 12 | notificationId = 34 | deviceId = " followed by this device's id.
        return getNotificationAnalyticsLabel("" + notification.getScheduleId(), "" + notification.getId());
    }

    public static String getNotificationAnalyticsLabel(String scheduleId, String notificationId) {
        return String.format("scheduleId = %s | notificationId = %s | deviceId = %s", scheduleId, notificationId, DeviceManager.getInstance().getDevice().getId());
    }

    public static String getNotificationAnalyticsLabel(String scheduleId, int notificationId) {
        return getNotificationAnalyticsLabel(scheduleId, "" + notificationId);
    }


    /*
     * Public API
     */

    public void cancelNotification(Integer Id) {
        // Uses the context stored by init. A null Id throws when it is unboxed.
        getNotificationManager(Singleton.context).cancel(Id);
    }


    /*
     * Members
     */

    public static final String PARAM_GUID = "guid";
    /**
     * These are the query keys that getNotificationOptions writes as literals.
     */
    public static final String PARAM_ORDER = "order";
    public static final String PARAM_DIRECTION = "direction";
    public static final String PARAM_START_DATE = "startDate";
    public static final String PARAM_END_DATE = "endDate";
    public static final String PARAM_STATUS = "status";

    /**
     * Holder idiom: the JVM creates sInstance once, on first use of this class. The context field
     * is written by init and read by several methods.
     */
    private static class Singleton {
        private static final NotificationManager sInstance = new NotificationManager();
        @SuppressLint("StaticFieldLeak") // Having the context static is tricky. :/
        private static Context context;
    }
}
