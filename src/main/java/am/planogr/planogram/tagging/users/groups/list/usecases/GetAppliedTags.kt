/*
 * Returns the repository's current list of applied ScheduleTag values directly, with no filtering,
 * copying or caching here.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

import am.planogr.corelib.model.ScheduleTag
import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository

internal class GetAppliedTags(private val repository: UserTagGroupsRepository) {
    operator fun invoke(): List<ScheduleTag> {
        return repository.getAppliedTags()
    }
}
