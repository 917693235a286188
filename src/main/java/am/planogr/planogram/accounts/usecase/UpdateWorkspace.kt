/*
 * Hands a workspace to the repository for update and returns the workspace the repository gives
 * back, suspending until then.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.corelib.model.Workspace
import am.planogr.planogram.accounts.repository.AccountManagementRepository

class UpdateWorkspace(private  val repository: AccountManagementRepository) {
    suspend operator fun invoke(workspace: Workspace): Workspace {
        return repository.updateWorkspace(workspace)
    }
}
