/*
 * Carries the newly active account and workspace pair, null when there is none, plus a typeChanged
 * flag defaulting to false.
 */
package am.planogr.planogram.manager

import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.operators.Tuple2

data class AccountChangeEvent(
    val nowActive: Tuple2<out SocialAccount, Workspace>?,
    val typeChanged: Boolean = false
)
