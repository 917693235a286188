/*
 * Forwards a user name and a point location to the repository's addOrUpdateScheduleTag and returns
 * its UpdateResult unchanged.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository
import android.graphics.PointF

internal class AddOrUpdateTag(private val repository: UserTagGroupsRepository) {
    operator fun invoke(userName: String, location: PointF): UpdateResult {
        return repository.addOrUpdateScheduleTag(userName, location)
    }
}
