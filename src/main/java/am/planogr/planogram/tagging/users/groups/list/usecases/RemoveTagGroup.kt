/*
 * Asks the repository to remove a whole UserTagGroup; the return statement yields Unit, so callers
 * get no result.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup

internal class RemoveTagGroup(private val repository: UserTagGroupsRepository) {
    operator fun invoke(group: UserTagGroup) {
        return repository.removeTagGroup(group)
    }
}
