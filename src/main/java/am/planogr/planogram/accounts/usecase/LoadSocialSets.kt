/*
 * Suspends while the repository's loadSocialSets runs and returns its result unchanged.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.planogram.accounts.repository.AccountManagementRepository

class LoadSocialSets(
    private val repository: AccountManagementRepository,
) {
    suspend operator fun invoke() = repository.loadSocialSets()
}
