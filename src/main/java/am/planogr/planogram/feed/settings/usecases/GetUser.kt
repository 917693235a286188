/*
 * Returns the current planogram user held by the account management repository.
 */
package am.planogr.planogram.feed.settings.usecases

import am.planogr.corelib.model.User
import am.planogr.planogram.accounts.repository.AccountManagementRepository

class GetUser(private val repository: AccountManagementRepository) {
    operator fun invoke(): User = repository.planogramUser
}
