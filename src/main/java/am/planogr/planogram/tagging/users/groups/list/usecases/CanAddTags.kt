/*
 * Asks the repository whether count more tags may be added, defaulting to one tag, and returns its
 * CanAddTagResult directly.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository
import am.planogr.planogram.tagging.users.groups.models.CanAddTagResult

internal class CanAddTags(private val repository: UserTagGroupsRepository) {
    operator fun invoke(count: Int = 1): CanAddTagResult {
        return repository.canAddTags(count)
    }
}
