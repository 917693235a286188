/*
 * A non-suspending check that delegates to the repository's canAdd for one account type.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.planogram.accounts.repository.AccountManagementRepository
import com.talsalio.shared.data.AccountType

class CanAddAccount(
    private val repository: AccountManagementRepository,
) {
    operator fun invoke(type: AccountType) = repository.canAdd(type)
}
