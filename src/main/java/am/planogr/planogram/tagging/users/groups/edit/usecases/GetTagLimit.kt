/*
 * Exposes the repository's maxTagLimit through a no-argument invoke, read on each call.
 */
package am.planogr.planogram.tagging.users.groups.edit.usecases

import am.planogr.planogram.tagging.users.groups.edit.repository.EditTagsRepository

class GetTagLimit(private val repository: EditTagsRepository) {
    operator fun invoke() = repository.maxTagLimit
}
