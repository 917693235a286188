/*
 * Defines save, delete and tag-count checks for a user tag group, with default limits of 20 tags
 * and 50 name characters that implementations may override.
 */
package am.planogr.planogram.tagging.users.groups.edit.repository

import am.planogr.corelib.model.CaptionTemplate
import am.planogr.planogram.tagging.users.groups.models.CanSaveTagGroup
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup

interface EditTagsRepository {
    suspend fun saveGroup(group: UserTagGroup): CaptionTemplate
    suspend fun deleteGroup(group: UserTagGroup): Boolean
    fun canSaveTagGroup(count: Int): CanSaveTagGroup
    val maxTagLimit: Int
        get() = 20
    val maxNameLength: Int
        get() = 50
}
