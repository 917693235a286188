/*
 * Receives the new user, then the active social account when that account is valid.
 */
package am.planogr.corelib.manager;

import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.User;

public interface AccountManagerDelegate {
    void didUpdateUser(User user);
    void didUpdateSocialAccount(SocialAccount account);
}
