/*
 * Declares the operations for tracking username tags on a post and the one-time tooltip state,
 * with a default tag limit.
 */
package am.planogr.planogram.tagging.users.groups.list.repository

import am.planogr.corelib.model.CaptionTemplate
import am.planogr.corelib.model.ScheduleTag
import am.planogr.planogram.tagging.users.groups.list.usecases.SeenFeature
import am.planogr.planogram.tagging.users.groups.list.usecases.UpdateResult
import am.planogr.planogram.tagging.users.groups.models.CanAddTagResult
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup

import android.graphics.PointF

interface UserTagGroupsRepository {
    fun hasSeenFeature(): SeenFeature
    fun markFeatureSeen()

    fun hasSeenHowToApplyGroup(): SeenFeature
    fun markHowToApplySeen()

    suspend fun getTagGroups(): List<CaptionTemplate>

    fun getAppliedTags(): List<ScheduleTag>

    fun canAddTags(count: Int): CanAddTagResult
    /**
     * Default limit used by the implementation's canAddTags checks, unless an implementation
     * overrides it.
     */
    fun getTagLimit() = 20

    fun loadExistingTags(tags: List<ScheduleTag>)
    fun addTag(tag: ScheduleTag)
    fun removeTag(tag: ScheduleTag)
    fun updateTag(tag: ScheduleTag, x: Float, y: Float)

    /**
     * Returns whether anything was added and, when the limit refuses the group, the message to
     * show.
     */
    fun addTagGroup(group: UserTagGroup): UpdateResult
    fun removeTagGroup(group: UserTagGroup)

    fun addOrUpdateScheduleTag(userName: String, location: PointF): UpdateResult
    fun moveTag(tag: ScheduleTag)
}
