/*
 * A suspending delegate to the repository's loadAccounts that takes an optional account type.
 * Null, the default, is passed through as is.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.planogram.accounts.repository.AccountManagementRepository
import com.talsalio.shared.data.AccountType

class RefreshAccounts(
    private val repository: AccountManagementRepository,
) {
    suspend operator fun invoke(type: AccountType? = null) = repository.loadAccounts(type)
}
