/*
 * Handles data pushes that carry a background-action command rather than something to display.
 * handlePushCommand returns true when it acted on a known command and false otherwise, so the
 * caller can treat the push another way. Commands refresh server notifications, send a diagnostics
 * report, or log an event through the Facebook app events logger. Logging an event also sends a
 * diagnostics report that names the event.
 */
package am.planogr.planogram.notification;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.model.Diagnostics;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.manager.DeviceManager;
import am.planogr.planogram.notification.local.LocalPushAlarmScheduler;
import am.planogr.planogram.utils.AppUtils;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class PushCommandHandler {
    private static final String TAG = PushCommandHandler.class.getSimpleName();

    public static boolean handlePushCommand(Context context, Bundle payload) {
        // A missing action becomes an empty string, which returns false just below.
        String payloadCommand = payload.getString("background-action", "");
        Logger.d(TAG, "Received command with action : " + payloadCommand);

        if (AppUtils.isEmpty(payloadCommand)) {
            return false;
        }

        switch (payloadCommand) {
            case "notificationRefresh":
                // Passing retry as true bypasses the 30-second fetch window.
                NotificationManager.getInstance().fetchAndValidateNotifications(context, true);
                return true;

            case "diagnosticsLocalNotifications":
                sendDiagnostics(context, null);
                return true;

            case "facebookEvent":
                //get the name for the app event
                String eventName = payload.getString("eventName");

                // A missing eventName is dealt with inside sendFacebookAnalytics, but the command
                // still counts as handled.
                sendFacebookAnalytics(context, eventName);
                return true;

            default:
                return false;
        }
    }


    private static void sendFacebookAnalytics(Context context, String eventName) {

        // With no event name, neither the event nor the diagnostics report is sent.
        if (AppUtils.isEmpty(eventName)) {
            // nothing to do.
            return;
        }

        // fire the app event
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(eventName);
        Logger.d(TAG, "Sent app event | " + eventName + " | to Facebook App Events Logger.");

        // and let our slack channel find out about it.
        sendDiagnostics(context, eventName);
    }

    /**
     * Collects the account ids, the device guid and the scheduled local pushes. The event field is
     * set only when non-empty, and the request's outcome is only logged.
     */
    private static void sendDiagnostics(Context context, String facebookEvent) {
        AccountManager accountManager = AccountManager.getInstance();
        Diagnostics diagnostics = new Diagnostics();
        diagnostics.setPgId(accountManager.getPlanogramUser().getId());
        diagnostics.setEmail(accountManager.getPlanogramUser().getEmail());
        diagnostics.setIgAccountName(accountManager.getInstagramUser().getUsername());
        diagnostics.setDeviceGuid(DeviceManager.getInstance().getDevice().getGuid());

        diagnostics.setNotifications(LocalPushAlarmScheduler.getScheduledNotifications(context));

        if (!AppUtils.isEmpty(facebookEvent)) {
            diagnostics.setFacebookEvent(facebookEvent);
        }

        ApiRouter.sendDiagnostics(diagnostics)
                .subscribe(response -> {
                    Logger.d(TAG, "Sent diagnostics to Slack.");
                }, error -> {
                    Logger.d(TAG, "Failed to send diagnostics to Slack.");
                });
    }
}
