/*
 * Receives the hourly refresh alarm and starts LocalPushAlarmRefreshService to do the notification
 * fetch.
 */
package am.planogr.planogram.notification.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocalPushAlarmRefreshReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, LocalPushAlarmRefreshService.class);
        context.startService(serviceIntent);
    }
}
