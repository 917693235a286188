/*
 * Loads a caller-supplied list of existing ScheduleTags into the repository through
 * loadExistingTags, returning nothing to the caller.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

import am.planogr.corelib.model.ScheduleTag
import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository

internal class SetExistingTags(private val repository: UserTagGroupsRepository) {
    operator fun invoke(tags: List<ScheduleTag>) {
        repository.loadExistingTags(tags)
    }
}
