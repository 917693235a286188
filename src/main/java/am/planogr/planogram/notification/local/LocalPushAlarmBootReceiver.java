package am.planogr.planogram.notification.local;

import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.utils.extensions.ContextExtensions;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * To receive boot complete broadcast to setup alarm.
 */
public class LocalPushAlarmBootReceiver extends BroadcastReceiver {
    /**
     * Tag used for this receiver's log lines.
     */
    private static final String TAG = LocalPushAlarmBootReceiver.class.getSimpleName();

    /**
     * Shared by startIfNotRunning and getPendingIntent. Both build the same request code and
     * target receiver, so the FLAG_NO_CREATE lookup finds the PendingIntent that the alarm holds.
     */
    private static final int REQUEST_CODE = 124;
    // Schedule a refresh to run every 60 minutes
    private static final long REPEAT_TIME = AlarmManager.INTERVAL_HOUR;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            Logger.d(TAG, "onReceive: Received Boot Complete");
            // Set the alarm here.
            startRefreshService(context);

            // Also schedule the background checks for the token.
            startBackgroundTokenChecks(context);
        }
    }

    private static void startRefreshService(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar startTime = Calendar.getInstance();
        // The first refresh is due about 30 seconds from now. With setInexactRepeating the system
        // may shift this and each hourly repeat.
        startTime.add(Calendar.SECOND, 30); // add 30s to the time to give it a little relaxed set up in the beginning.

        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                startTime.getTimeInMillis(), REPEAT_TIME,
                getPendingIntent(context));
    }

    /**
     * Starts the hourly refresh alarm only when no matching PendingIntent exists yet.
     * FLAG_NO_CREATE returns null instead of creating one.
     */
    public static void startIfNotRunning(Context context) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                REQUEST_CODE, new Intent(context, LocalPushAlarmRefreshReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

        if (pendingIntent != null) {
            Logger.d(TAG, "startIfNotRunning: Alarm is already set, don't need to start it up again");
            // Alarm is already running, don't do anything
            return;
        }

        // If we get here, alarm is not running, go ahead and start it!
        startRefreshService(context);
    }

    /**
     * FLAG_CANCEL_CURRENT discards any existing matching PendingIntent and returns a new one for
     * the alarm.
     */
    private static PendingIntent getPendingIntent(Context context) {
        // an Intent broadcast to the refresh receiver
        Intent alarmIntent = new Intent(context,
                LocalPushAlarmRefreshReceiver.class);

        return PendingIntent.getBroadcast(context, REQUEST_CODE,
                alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


    /* **************************************************************************
     * PRIVATE METHODS
     * ************************************************************************** */
    /**
     * Schedules the background checks for the token's validity.
     */
    private void startBackgroundTokenChecks(Context context) {
        ContextExtensions.scheduleTokenChecks(context);
    }
}
