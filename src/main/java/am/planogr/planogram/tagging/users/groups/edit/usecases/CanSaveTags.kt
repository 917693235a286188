/*
 * Use case that forwards a tag count to the repository and returns its CanSaveTagGroup answer
 * unchanged.
 */
package am.planogr.planogram.tagging.users.groups.edit.usecases

import am.planogr.planogram.tagging.users.groups.edit.repository.EditTagsRepository
import am.planogr.planogram.tagging.users.groups.models.CanSaveTagGroup

class CanSaveTags(private val repository: EditTagsRepository) {
    operator fun invoke(count: Int): CanSaveTagGroup = repository.canSaveTagGroup(count)
}
