/*
 * Stages of switching accounts: in progress, success, cancellation, or failure carrying its cause.
 */
package am.planogr.planogram.accounts.model

sealed class AccountSwitchState {
    object InProgress : AccountSwitchState()
    object Success : AccountSwitchState()
    data class Failed(val reason: Throwable) : AccountSwitchState()
    object Cancelled : AccountSwitchState()
}
