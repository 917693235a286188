/*
 * Validation outcome: the account plus a nullable token-valid flag, or an error message.
 */
package am.planogr.planogram.manager

import am.planogr.corelib.model.SocialAccount

interface UserValidationCallbacks {
    fun onSuccess(user: SocialAccount, validToken: Boolean?)
    fun onFailure(error: String)
}
