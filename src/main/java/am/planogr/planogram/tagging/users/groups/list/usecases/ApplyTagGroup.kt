/*
 * Passes a whole UserTagGroup to the repository's addTagGroup and returns the repository's
 * UpdateResult as is, with no extra checks.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup

internal class ApplyTagGroup(private val repository: UserTagGroupsRepository) {
    operator fun invoke(group: UserTagGroup): UpdateResult {
        return repository.addTagGroup(group)
    }
}
