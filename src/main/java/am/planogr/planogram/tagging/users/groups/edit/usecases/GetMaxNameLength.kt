/*
 * Exposes the repository's maxNameLength through a no-argument invoke, read on each call.
 */
package am.planogr.planogram.tagging.users.groups.edit.usecases

import am.planogr.planogram.tagging.users.groups.edit.repository.EditTagsRepository

class GetMaxNameLength(private val repository: EditTagsRepository) {
    operator fun invoke() = repository.maxNameLength
}
