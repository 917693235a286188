/*
 * Routes an incoming intent and then closes itself. A user who is not logged in is sent to
 * LoginActivity. A share intent goes to UriToIntentMapper.dispatchShareIntent when the user has at
 * least one account, and any other intent goes to dispatchIntent. AppsFlyer push data is sent
 * after each successful dispatch. onCreate always ends with finish, and the activity sets no
 * content view of its own.
 */
package am.planogr.planogram.dispatcher;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.model.User;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.MainActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.login.view.LoginActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appsflyer.AppsFlyerLib;

public class DispatcherActivity extends AppCompatActivity {

    private static final String TAG = DispatcherActivity.class.getSimpleName();

    private final UriToIntentMapper mapper = new UriToIntentMapper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        User planogramUser = AccountManager.getInstance().getPlanogramUser();

        // Checked in order: login first, then share intents (ACTION_SEND or SEND_MULTIPLE, or scheme
        // scheduler.example with host storieseditcontent, both case-insensitive), then every other
        // intent.
        if (!planogramUser.isValidUser()) {
            // Not logged in: send the user to login instead of processing the intent
            Intent loginIntent = LoginActivity.newIntent(this, 0);
            // NEW_TASK with CLEAR_TASK replaces the current task, so pressing back does not return
            // to the screen that sent the intent.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginIntent);
            Toast.makeText(this, R.string.login_error_login_must_be_logged_in_to_share, Toast.LENGTH_LONG).show();
        } else if (Intent.ACTION_SEND.equals(intent.getAction()) || Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction()) || ("scheduler.example".equalsIgnoreCase(intent.getScheme()) &&
                "storieseditcontent".equalsIgnoreCase(intent.getData().getHost()))) {
            // Sharing needs at least one account. A null list or size 0 sends the user to
            // MainActivity with a toast, while size 1 or more dispatches.
            if(planogramUser.getAccounts() == null || planogramUser.getAccounts().size() < 1){
                Intent goMainIntent = new Intent(this, MainActivity.class);
                goMainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(goMainIntent);
                Toast.makeText(this, R.string.account_dialog_message_no_user, Toast.LENGTH_LONG).show();
            } else {
                mapper.dispatchShareIntent(intent);
                AppsFlyerLib.getInstance().sendPushNotificationData(this);
            }
        } else {
            try {
                mapper.dispatchIntent(getIntent());
                AppsFlyerLib.getInstance().sendPushNotificationData(this);
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "Malformed url that we cannot handle.", e);
            }
        }
        // Runs on every path, after any next screen has been started, so this activity never stays
        // on screen.
        finish();
    }
}
