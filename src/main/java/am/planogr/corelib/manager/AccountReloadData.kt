package am.planogr.corelib.manager

import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.SocialAccount

/**
 * The outcome of reloading the user: the active account and whether it changed, or the failure.
 */
sealed class AccountReloadData {
    data class Success(val account: SocialAccount?, val isChanged: Boolean) : AccountReloadData()

    data class Error(val error: Failure) : AccountReloadData()
}
