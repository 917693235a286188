/*
 * Asks the repository to remove the given ScheduleTag; this use case returns nothing and adds no
 * checks.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

import am.planogr.corelib.model.ScheduleTag
import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository

internal class RemoveTag(private val repository: UserTagGroupsRepository) {
    operator fun invoke(tag: ScheduleTag) {
        repository.removeTag(tag)
    }
}
