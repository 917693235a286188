/*
 * Simulates group editing with no network calls: save and delete each wait 1.5 seconds. Save then
 * builds a user caption template from the group's uid, name and joined tags, and delete then
 * reports success.
 */
package am.planogr.planogram.tagging.users.groups.edit.repository

import am.planogr.corelib.model.CaptionTemplate
import am.planogr.corelib.model.CaptionTemplateType
import am.planogr.planogram.R
import am.planogr.planogram.tagging.users.groups.models.CanSaveTagGroup
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup
import am.planogr.planogram.tagging.users.groups.models.namedString

import com.talsalio.base.resources.ResourceHelper

import kotlinx.coroutines.delay

class FakedEditTagGroupRepository(private val resources: ResourceHelper) : EditTagsRepository {

    override suspend fun saveGroup(group: UserTagGroup): CaptionTemplate {
        delay(1500)
        val id = group.uid

        // The id is copied from the group as it stands, so a group with a null uid yields a
        // template with a null id rather than a new one.
        val updatedTemplate = CaptionTemplate()
        updatedTemplate.id = id
        updatedTemplate.name = group.name
        updatedTemplate.type = CaptionTemplateType.USER
        updatedTemplate.content = group.tags.namedString()

        return updatedTemplate
    }

    override suspend fun deleteGroup(group: UserTagGroup): Boolean {
        delay(1500)
        return true
    }

    override fun canSaveTagGroup(count: Int): CanSaveTagGroup {
        // Uses the same rule as the real repository: a count equal to maxTagLimit is allowed, so
        // with the default 20, a count of 20 passes and 21 fails.
        return if (count <= maxTagLimit) {
            CanSaveTagGroup(true)
        } else {
            CanSaveTagGroup(
                allowed = false,
                errorTitle = resources.getString(R.string.too_many_tags_for_group_title),
                errorMessage = resources.getString(R.string.too_many_tags_for_group, arrayOf(maxTagLimit))
            )
        }
    }
}
