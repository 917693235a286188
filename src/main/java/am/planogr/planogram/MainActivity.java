package am.planogr.planogram;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.planogram.authrebrand.ui.AuthActivity;
import am.planogr.planogram.tutorialrebrand.TutorialRebrandActivity;
import am.planogr.planogram.utils.FeatureFlagManager;
import am.planogr.planogram.utils.extensions.ContextExtensions;

import android.content.Intent;
import android.os.Bundle;

import com.talsalio.flags.Flags;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * The launcher. It sends a signed-in user home, a first-time user to the tutorial and everyone
 * else to sign in, then finishes.
 */
@AndroidEntryPoint(BaseActivity.class)
public class MainActivity extends Hilt_MainActivity {

    private static final String EXTRA_PUSH_PAYLOAD = "pushPayload";

    @Inject
    Flags flags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HomeActivity waits for the flags before it retries pending uploads.
        FeatureFlagManager.INSTANCE.initialize(flags);

        if (AccountManager.getInstance().isUserLoggedIn()) {
            Intent home = HomeActivity.newIntent(this);
            // A tapped push hands its payload on to the home screen.
            if (getIntent().hasExtra(EXTRA_PUSH_PAYLOAD)) {
                home.putExtra(EXTRA_PUSH_PAYLOAD, getIntent().getBundleExtra(EXTRA_PUSH_PAYLOAD));
            }
            startActivity(home);
            // A "deepLink" extra opens its screen on top of home.
            ContextExtensions.handleDeepLink(this, getIntent());
        } else if (!SharedPreferencesManager.getInstance().hasShownTutorial()) {
            startActivity(new Intent(this, TutorialRebrandActivity.class));
        } else {
            startActivity(AuthActivity.newIntent(this, 0));
        }
        finish();
    }
}
