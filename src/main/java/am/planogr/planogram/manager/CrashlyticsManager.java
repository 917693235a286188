/*
 * Tags Firebase Crashlytics reports with the signed-in user's id and email, a social username and
 * the last action the app recorded. The Crashlytics handle is a static field that is set only when
 * getInstance first builds the shared instance, so the callbacks and setLastAction rely on
 * getInstance having run before them.
 */
package am.planogr.planogram.manager;

import am.planogr.corelib.manager.AccountManagerDelegate;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.User;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsManager implements AccountManagerDelegate {
  private static CrashlyticsManager mSharedManager;
  private static FirebaseCrashlytics crashlytics;

  public static CrashlyticsManager getInstance() {
    if (mSharedManager == null) {
      mSharedManager = new CrashlyticsManager();
      crashlytics = FirebaseCrashlytics.getInstance();
    }
    return mSharedManager;
  }

  @Override
  public void didUpdateUser(User user) {
    if (user == null) {
      return;
    }
    crashlytics.setUserId(user.getId());
    crashlytics.setCustomKey("email", user.getEmail());
  }

  @Override
  public void didUpdateSocialAccount(SocialAccount socialAccount) {
    if (socialAccount == null) {
      return;
    }
    // A null username is skipped, so any username key set earlier stays in place.
    if (socialAccount.getUsername() != null) {
      crashlytics.setCustomKey("username", socialAccount.getUsername());
    }
  }

  /**
   * Crashlytics log override tells you what the user did last
   */
  public void setLastAction(String action) {
    crashlytics.setCustomKey("last_action", action);
  }
}
