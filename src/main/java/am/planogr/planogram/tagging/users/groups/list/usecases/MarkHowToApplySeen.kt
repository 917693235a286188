/*
 * Records through the repository that the how-to-apply guidance was seen, returning nothing to the
 * caller.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository

internal class MarkHowToApplySeen(private val repository: UserTagGroupsRepository) {
    operator fun invoke() {
        repository.markHowToApplySeen()
    }
}
