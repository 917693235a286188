/*
 * Passes a social set id and a platform id straight to the repository's
 * addReminderAccountToSocialSet and returns its result.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.planogram.accounts.repository.AccountManagementRepository

class AddReminderAccountToSocialSet(
    private val repository: AccountManagementRepository,
) {
    suspend operator fun invoke(
        socialSetId: Int,
        platformId: Int,
    ) = repository.addReminderAccountToSocialSet(
        socialSetId,
        platformId,
    )
}
