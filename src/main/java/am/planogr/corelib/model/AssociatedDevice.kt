/*
 * A device with the ids of the accounts it is linked to, checked against the AccountManager's
 * active account.
 */
package am.planogr.corelib.model

import am.planogr.corelib.manager.AccountManager

data class AssociatedDevice(
	val accountIds: List<String>?,
	val id: String?,
	val name: String?,
	val type: String?,
	val version: String?
) {
	fun isEnabledForActiveAccount(): Boolean {
		val accountIds = accountIds
		// A device with no linked accounts is disabled for everyone, and AccountManager is never
		// queried.
		if (accountIds.isNullOrEmpty()) {
			return false
		}
		val activeAccount = AccountManager.getInstance().activeAccount
		// With no active account the id is null, which this non-null id list never contains, so
		// the result is false.
		return accountIds.contains(activeAccount?.id)
	}
}
