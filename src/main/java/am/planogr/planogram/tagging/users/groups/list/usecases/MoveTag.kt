/*
 * Passes a single ScheduleTag to the repository's moveTag, with no return value and no checks
 * here.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

import am.planogr.corelib.model.ScheduleTag
import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository

internal class MoveTag(private val repository: UserTagGroupsRepository) {
    operator fun invoke(tag: ScheduleTag) {
        repository.moveTag(tag)
    }
}
