/*
 * Non-suspending lookup of the repository's how-to-apply-group seen state, returned as a
 * SeenFeature with its message.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository

internal class HasSeenHowToApply(private val repository: UserTagGroupsRepository) {
    operator fun invoke(): SeenFeature {
        return repository.hasSeenHowToApplyGroup()
    }
}
