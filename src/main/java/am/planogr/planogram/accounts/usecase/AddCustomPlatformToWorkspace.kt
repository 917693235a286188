/*
 * Forwards a possibly null workspace and a platform id to the repository's
 * addCustomPlatformToWorkspace and returns that suspend call's result.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.corelib.model.Workspace
import am.planogr.planogram.accounts.repository.AccountManagementRepository

class AddCustomPlatformToWorkspace(
    private val repository: AccountManagementRepository,
) {
    suspend operator fun invoke(
        workspace: Workspace?,
        platformId: Int,
    ) = repository.addCustomPlatformToWorkspace(
        workspace,
        platformId,
    )
}
