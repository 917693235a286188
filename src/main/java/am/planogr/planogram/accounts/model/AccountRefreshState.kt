/*
 * Result of an account refresh: success, or failure carrying its exception.
 */
package am.planogr.planogram.accounts.model

sealed class AccountRefreshState {
    data class Failure(val exception: Throwable) : AccountRefreshState()
    object Success : AccountRefreshState()
}
