/*
 * Holds the me field, which carries the account data.
 */
package am.planogr.corelib.model

data class AccountDataResult(val me: AccountData)
