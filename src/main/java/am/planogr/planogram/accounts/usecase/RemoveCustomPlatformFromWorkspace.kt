/*
 * Passes one account id to the repository's removeCustomPlatformFromWorkspace and returns that
 * suspend call's result.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.planogram.accounts.repository.AccountManagementRepository

class RemoveCustomPlatformFromWorkspace(
    private val repository: AccountManagementRepository,
) {
    suspend operator fun invoke(
        accountId: Int,
    ) = repository.removeCustomPlatformFromWorkspace(
        accountId,
    )
}
