/*
 * Suspends while the repository reports whether the feature was seen, returning its SeenFeature
 * flag and message.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository

internal class HasSeenFeature(private val repository: UserTagGroupsRepository) {
    suspend operator fun invoke(): SeenFeature {
        return repository.hasSeenFeature()
    }
}
