/*
 * Implements both user reload callbacks with empty bodies, so passing it to the account manager
 * ignores reload results and failures.
 */
package am.planogr.corelib.manager;

import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.SocialAccount;

public class NoOpUserReloadListener implements AccountManager.PGUserReloadListener {

    @Override
    public void onUserReload(SocialAccount account, boolean isChanged) {

    }

    @Override
    public void onFailure(Failure failure) {

    }
}
