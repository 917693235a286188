/*
 * Decides whether adding an Instagram account is offered: true only when that account type is
 * enabled and the repository also grants add permission.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.planogram.accounts.repository.AccountManagementRepository
import com.talsalio.shared.data.AccountType

class ShowAddInstagram(private  val repository: AccountManagementRepository) {
    operator fun invoke(): Boolean {
        return if (repository.isAccountTypeEnabled(AccountType.instagram)) {
            repository.hasAddPermissionFor(AccountType.instagram)
        } else {
            false
        }
    }
}
