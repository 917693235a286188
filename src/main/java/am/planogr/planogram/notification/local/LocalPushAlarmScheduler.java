package am.planogr.planogram.notification.local;

import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.ServerNotification;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.notification.NotificationManager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * Handles the Android alarm side of adding and removing local reminders.
 */
public class LocalPushAlarmScheduler {
    public static final String TAG = LocalPushAlarmScheduler.class.getSimpleName();
    public static final String KEY_NOTIFICATION = "notification";

    /**
     * Maps each notification id, as a string, to that notification's JSON. This is the local
     * record of scheduled reminders.
     */
    private static final String PREFS_FILE = TAG + ".Prefs";

    /**
     * Schedules a local push with the Android OS, or re-schedules it if it already exists.
     * @param context A context to use to set the alarm.
     * @param serverNotification The reminder to be scheduled
     */
    public static void scheduleOrUpdateLocalPush(Context context, ServerNotification serverNotification) {
        // Without a schedule date there is nothing to fire, so nothing is scheduled or stored.
        if (serverNotification == null || serverNotification.getScheduleDate() == null) {
            return;
        }

        Calendar scheduleCal = Calendar.getInstance();
        scheduleCal.setTime(serverNotification.getScheduleDate());
        long fireTime = scheduleCal.getTimeInMillis();

        PendingIntent pendingIntent = getPendingIntent(context, serverNotification);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at the wall-clock time and wakes the device. Scheduling again with the
        // same id replaces the earlier alarm, because the PendingIntent matches.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, fireTime, pendingIntent);
        GoogleAnalyticsManager.sendEvent("notification", "scheduledLocalNotification", NotificationManager.getNotificationAnalyticsLabel(serverNotification));
        Logger.d(TAG, "Scheduled a new alarm for notification " + serverNotification.getId() +
                " at " + new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH).format(scheduleCal.getTime()));

        // Write reminder details out to shared preferences
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // The key is the id as a string, so scheduling the same id again overwrites its entry.
        editor.putString(serverNotification.getId() + "", new Gson().toJson(serverNotification, ServerNotification.class)).apply();
    }

    /**
     * Deletes a reminder from the Android OS alarm manager, and removes it from local storage
     * @param context A context to use to delete the reminder
     * @param serverNotification The reminder to be deleted
     */
    public static void deleteLocalPush(Context context, ServerNotification serverNotification) {
        // Rebuilding with the same id and target yields a matching PendingIntent, since extras
        // take no part in matching, so cancel finds the scheduled alarm.
        PendingIntent pendingIntent = getPendingIntent(context, serverNotification);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        GoogleAnalyticsManager.sendEvent("notification", "removedLocalNotification", NotificationManager.getNotificationAnalyticsLabel(serverNotification));
        Logger.d(TAG, "Deleted alarm for " + serverNotification.getId());

        // Delete alarm details from SharedPreferences
        getSharedPreferences(context).edit().remove(serverNotification.getId() + "").apply();
    }

    private static PendingIntent getPendingIntent(Context context, ServerNotification serverNotification) {
        Gson gson = new Gson();
        Intent alarmIntent = new Intent(context, LocalPushAlarmReceiver.class);
        alarmIntent.putExtra(KEY_NOTIFICATION, gson.toJson(serverNotification, ServerNotification.class));
        // The notification id doubles as the request code, so each id gets its own alarm.
        // FLAG_UPDATE_CURRENT puts the latest JSON into an existing match.
        return PendingIntent.getBroadcast(context, serverNotification.getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored JSON strings, one per scheduled reminder, in no defined order.
     */
    public static ArrayList<String> getScheduledNotifications(Context context) {
        ArrayList<String> scheduledPushNotifications = new ArrayList<>();
        SharedPreferences sharedPref = getSharedPreferences(context);
        Map<String, ?> keys = sharedPref.getAll();

        for (String key : keys.keySet()) {
            scheduledPushNotifications.add(keys.get(key).toString());
        }

        return scheduledPushNotifications;
    }
}
