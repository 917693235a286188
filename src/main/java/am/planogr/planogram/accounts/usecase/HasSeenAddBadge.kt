/*
 * Returns the repository's hasSeenNewBadge answer for one account type, without suspending.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.planogram.accounts.repository.AccountManagementRepository
import com.talsalio.shared.data.AccountType

class HasSeenAddBadge(
    private val repository: AccountManagementRepository,
) {
    operator fun invoke(type: AccountType) = repository.hasSeenNewBadge(type)
}
