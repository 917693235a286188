/*
 * Asks the repository whether an account may be removed, without suspending. A null id is passed
 * on as an empty string.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.planogram.accounts.repository.AccountManagementRepository

class CanRemoveAccount(
    private val repository: AccountManagementRepository,
) {
    operator fun invoke(
        accountId: String?,
    ): Boolean {
        return repository.canRemoveAccount(accountId ?: "")
    }
}
