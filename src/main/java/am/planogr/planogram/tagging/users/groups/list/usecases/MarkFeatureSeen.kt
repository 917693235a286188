/*
 * Records through the repository that the feature has been seen; nothing is returned to the
 * caller.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository

internal class MarkFeatureSeen(private val repository: UserTagGroupsRepository) {
    operator fun invoke() {
        repository.markFeatureSeen()
    }
}
