/*
 * A started service that, on each start command, has NotificationManager fetch and validate
 * notifications with the service as the context.
 */
package am.planogr.planogram.notification.local;

import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.notification.NotificationManager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LocalPushAlarmRefreshService extends Service {
    private static final String TAG = LocalPushAlarmRefreshService.class.getSimpleName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d(TAG, "onStartCommand: Starting fetch of notifications inside service.");
        NotificationManager.getInstance().fetchAndValidateNotifications(this);
        // START_STICKY asks the system to recreate the service if it is killed after starting.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only through start commands.
        return null;
    }
}
