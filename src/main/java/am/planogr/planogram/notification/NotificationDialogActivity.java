/*
 * Turns a server notification or a push payload, passed as intent extras, into a dialog;
 * confirming starts the notification's content intent, and any dismissal closes the activity.
 */
package am.planogr.planogram.notification;

import am.planogr.corelib.model.BaseNotification;
import am.planogr.corelib.model.ServerNotification;
import am.planogr.planogram.R;
import am.planogr.planogram.model.FcmPushNotification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a notification that arrives while the app is in front as an in-app dialog instead of a
 * system notification. Opening it starts the same screen as tapping the notification would.
 */
public class NotificationDialogActivity extends AppCompatActivity {
    /**
     * Both keys are shared by the newIntent builders and readNotification.
     */
    private static final String EXTRA_SERVER_NOTIFICATION = "server_notification";
    private static final String EXTRA_PUSH_DATA = "push_data";

    public static Intent newIntent(Context context, ServerNotification serverNotification) {
        Intent intent = new Intent(context, NotificationDialogActivity.class);
        intent.putExtra(EXTRA_SERVER_NOTIFICATION, serverNotification);
        // NEW_TASK lets this intent be started from a context that is not an activity, such as a
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent newIntent(Context context, Bundle pushData) {
        Intent intent = new Intent(context, NotificationDialogActivity.class);
        intent.putExtra(EXTRA_PUSH_DATA, pushData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseNotification notification = readNotification(getIntent());
        // With neither extra, or a null serialized object, the activity closes at once without
        // showing a dialog.
        if (notification == null) {
            finish();
            return;
        }
        // The dismiss listener finishes the activity after either button and after back or an
        // outside tap, so the activity does not stay open once its dialog is gone.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(notification.getTitle())
                .setPositiveButton(R.string.ok, (dialog, which) ->
                        startActivity(NotificationChannelHandler.getContentIntent(this, notification)))
                .setNegativeButton(R.string.dismiss, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }

    private static BaseNotification readNotification(Intent intent) {
        // The server extra wins when both are present; the push bundle is read only otherwise.
        if (intent.hasExtra(EXTRA_SERVER_NOTIFICATION)) {
            return (ServerNotification) intent.getSerializableExtra(EXTRA_SERVER_NOTIFICATION);
        }
        Bundle data = intent.getBundleExtra(EXTRA_PUSH_DATA);
        return data != null ? new FcmPushNotification(data) : null;
    }
}
