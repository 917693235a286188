/*
 * Handles the alarm broadcast for one reminder by decoding the ServerNotification JSON that
 * LocalPushAlarmScheduler put into the intent extra. With validation on, it asks the server for
 * this device's notification list and shows the reminder only if a matching entry is still
 * scheduled or received near the same time. The fetch runs on an io thread and its result is
 * handled on the main thread. goAsync keeps the broadcast open until either outcome calls finish.
 * showNotification picks an in-app dialog or a system notification depending on whether the app is
 * in front.
 */
package am.planogr.planogram.notification.local;

import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.PGChannelInfo;
import am.planogr.corelib.model.ServerNotification;
import am.planogr.corelib.utils.Logger;
import am.planogr.corelib.utils.NonFatalThrowable;
import am.planogr.planogram.TalsalioApplication;
import am.planogr.planogram.manager.DeviceManager;
import am.planogr.planogram.notification.NotificationChannelHandler;
import am.planogr.planogram.notification.NotificationDialogActivity;
import am.planogr.planogram.notification.NotificationManager;
import am.planogr.planogram.notification.PGChannel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Called when an alarm is received for a reminder.
 */
public class LocalPushAlarmReceiver extends BroadcastReceiver {

    public static final String TAG = LocalPushAlarmReceiver.class.getSimpleName();
    /**
     * When true, every alarm goes through the server fetch before showing; when false, the
     * reminder is shown at once.
     */
    private static boolean SHOULD_VALIDATE_NOTIFICATION = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The extra holds the Gson-serialized reminder written by
            // LocalPushAlarmScheduler.getPendingIntent, so decoding it gives back the same
            // reminder that was scheduled.
            String json = intent.getExtras().getString(LocalPushAlarmScheduler.KEY_NOTIFICATION); // gson version
            if (json == null) {
                GoogleAnalyticsManager.sendNonFatalException("Notification Null in Local Alarm", new NonFatalThrowable());
                Logger.d(TAG, "Notification Null in Local Alarm");
                return;
            }

            Gson gson = new Gson();
            // The decoded copy is the reminder as it was at scheduling time, and its schedule date
            // is what gets compared with the server's copy below.
            ServerNotification serverNotification = gson.fromJson(json, ServerNotification.class);
            GoogleAnalyticsManager.sendEvent("notification", "localAlarmReceived", NotificationManager.getNotificationAnalyticsLabel(serverNotification));
            Logger.d(TAG, "Received alarm with data : " + serverNotification.getId());

            // Fetch the list of notifications to see if there is any notification that has same ID and scheduled at the same
            // time, if not then don't show the alarm. If yes then show the alarm.

            if (!SHOULD_VALIDATE_NOTIFICATION) {
                showNotification(context, serverNotification);
            } else {
                HashMap<String, String> queryData = new HashMap<>();
                // The device guid is the only query parameter, so the server returns this device's
                // notifications.
                queryData.put("guid", DeviceManager.getInstance().getDevice().getGuid());
                // Runs before RestManager.api() is used, so whatever it sets up from the
                // reminder's token is in place for the fetch.
                RestManager.getInstance().refreshApi(serverNotification.getToken());
                // The broadcast stays pending, and the process alive, until the fetch ends.
                PendingResult pendingResult = goAsync();
                RestManager.api().getNotifications(queryData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(talsalioList -> {
                            // Shows the reminder only when the server still lists it; an invalid
                            // one is recorded in analytics and dropped.
                            if (isNotificationValid(serverNotification, talsalioList.getItems())) {
                                GoogleAnalyticsManager.sendEvent("notification", "notificationValid", NotificationManager.getNotificationAnalyticsLabel(serverNotification));
                                showNotification(context, serverNotification);
                            } else {
                                GoogleAnalyticsManager.sendEvent("notification", "notificationInvalid", NotificationManager.getNotificationAnalyticsLabel(serverNotification));
                            }
                            // Both branches must call finish, or the broadcast stays pending until
                            // the system gives up on it.
                            pendingResult.finish();
                        }, throwable -> {
                            Logger.d(TAG, "Failed to fetch notifications to validate the alarm.");
                            GoogleAnalyticsManager.sendEvent("notification", "notificationFetchFailed", NotificationManager.getNotificationAnalyticsLabel(serverNotification));
                            // A failed fetch still shows the reminder, so a network error never
                            // silently drops it.
                            showNotification(context, serverNotification);
                            pendingResult.finish();
                        });
            }
        } catch (Exception e) {
            Logger.e(TAG, "Error in receiving alarm for local push notification.");
            e.printStackTrace();
        }
    }

    /**
     * Stops at the first entry that equals the reminder and has a scheduled or received status,
     * then judges only that entry's time. Entries with other statuses are skipped, and an empty
     * list gives false.
     */
    private boolean isNotificationValid(ServerNotification serverNotification, List<ServerNotification> serverNotificationList) {
        for (ServerNotification serverN : serverNotificationList) {
            if (serverNotification.equals(serverN) && (serverN.getStatus() == ServerNotification.STATUS_SCHEDULED || serverN.getStatus() == ServerNotification.STATUS_RECEIVED)) {
                Date currScheduleTime = serverNotification.getScheduleDate();
                Date newScheduleTime = serverN.getScheduleDate();

                // Check that the time isn't apart by more than 5 minutes.
                if (currScheduleTime != null && newScheduleTime != null &&
                        Math.abs(currScheduleTime.getTime() - newScheduleTime.getTime()) <= 5 * DateUtils.MINUTE_IN_MILLIS) { // 5 minutes
                    // Example: stored time 10:00 and server time 10:04 differ by 4 minutes, within
                    // 5, so true; a server time of 10:06 gives false.
                    return true;
                }
                // A matching entry with a missing date or a time more than 5 minutes off makes the
                // reminder invalid without looking at later entries.
                return false;
            }
        }
        return false;
    }

    private void showNotification(Context context, ServerNotification serverNotification) {
        if (TalsalioApplication.isApplicationInFront(context)) { // if app is already in foreground, show notification in a dialog
            GoogleAnalyticsManager.sendEvent("notification", "inAppNotificationFired", NotificationManager.getNotificationAnalyticsLabel(serverNotification));
            context.startActivity(NotificationDialogActivity.newIntent(context, serverNotification)); // push another dialog
        } else {
            PGChannel channel = NotificationChannelHandler.getChannel("manual_post_reminders");
            if (channel == null) {
                // With no such channel registered, the reminder is not shown at all and nothing is
                // logged.
                return;
            }
            // The channel details are copied onto the reminder before it is handed to
            // NotificationManager.
            serverNotification.setChannel(new PGChannelInfo(channel.getId(), channel.getName(), channel.getDescription()));
            NotificationManager.getInstance().showNotification(context, serverNotification, channel);
        }
    }

}
