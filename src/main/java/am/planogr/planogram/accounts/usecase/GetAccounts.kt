/*
 * Reads accounts from the repository without suspending. A null type, the default, is passed to
 * getAccounts unchanged.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.planogram.accounts.repository.AccountManagementRepository
import com.talsalio.shared.data.AccountType

class GetAccounts(
    private val repository: AccountManagementRepository,
) {
    operator fun invoke(type: AccountType? = null) = repository.getAccounts(type)
}
