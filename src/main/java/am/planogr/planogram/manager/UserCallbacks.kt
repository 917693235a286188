/*
 * Outcome of a user account action: cancelled, succeeded with a possibly null account, or failed.
 */
package am.planogr.planogram.manager

import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.SocialAccount

interface UserCallbacks {
    fun onCancel()
    fun onSuccess(user: SocialAccount?)
    fun onFailure(error: Failure)
}
