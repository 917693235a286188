/*
 * Suspends while the repository's loadWorkspaces runs and returns its result unchanged.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.planogram.accounts.repository.AccountManagementRepository

class LoadWorkspaces(
    private val repository: AccountManagementRepository,
) {
    suspend operator fun invoke() = repository.loadWorkspaces()
}
