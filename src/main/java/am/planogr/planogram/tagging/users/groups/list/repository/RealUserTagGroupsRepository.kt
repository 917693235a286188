/*
 * Keeps an in-memory list of username tags placed on a post, checks each addition against the tag
 * limit, and stores one-time tooltip flags in preferences. Callers seed the list with
 * loadExistingTags, then add single tags by name and position or whole groups. A group counts only
 * usernames not already applied before the limit check. Removal and position updates match tags by
 * their tag text. USER caption templates are fetched on an IO thread and handed to the suspending
 * caller, and additions that succeed send engagement hits through Flags.
 */
package am.planogr.planogram.tagging.users.groups.list.repository

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.model.CaptionTemplate
import am.planogr.corelib.model.CaptionTemplateType
import am.planogr.corelib.model.ScheduleTag
import am.planogr.planogram.R
import am.planogr.planogram.tagging.users.groups.data.UserTagGroupPreferences
import am.planogr.planogram.tagging.users.groups.list.usecases.SeenFeature
import am.planogr.planogram.tagging.users.groups.list.usecases.UpdateResult
import am.planogr.planogram.tagging.users.groups.models.CanAddTagResult
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup
import am.planogr.planogram.tagging.users.groups.models.toScheduleTag
import am.planogr.planogram.tagging.users.groups.models.toScheduleTags

import android.graphics.PointF

import com.talsalio.base.resources.ResourceHelper
import com.talsalio.features.TagAddedFromSearch
import com.talsalio.features.TaggedFromGroup
import com.talsalio.flags.eventForEngagement
import com.talsalio.flags.Flags

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RealUserTagGroupsRepository(
    private val prefs: UserTagGroupPreferences,
    private val resources: ResourceHelper,
    private val flags: Flags
) : UserTagGroupsRepository {

    /**
     * Every tag method shares this list, and getAppliedTags returns this same list, so callers see
     * later changes.
     */
    private val appliedTags = mutableListOf<ScheduleTag>()

    override fun hasSeenFeature(): SeenFeature {
        return SeenFeature(
            prefs.hasSeenFeature,
            resources.getString(R.string.new_feature_user_tagging_groups_tooltip)
        )
    }

    override fun markFeatureSeen() {
        prefs.hasSeenFeature = true
    }

    override fun hasSeenHowToApplyGroup(): SeenFeature {
        return SeenFeature(
            prefs.hasSeenHowToApply,
            resources.getString(R.string.tap_group_to_apply_tags)
        )
    }

    override fun markHowToApplySeen() {
        prefs.hasSeenHowToApply = true
    }

    override suspend fun getTagGroups(): List<CaptionTemplate> = suspendCancellableCoroutine { cont ->
        val subscription = ApiRouter.getCaptionTemplates(CaptionTemplateType.USER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cont.resume(it) }, { cont.resumeWithException(it) })
        // Stops the pending request when the calling coroutine is cancelled.
        cont.invokeOnCancellation { subscription.unsubscribe() }
    }

    override fun getAppliedTags(): List<ScheduleTag> {
        return appliedTags
    }

    override fun canAddTags(count: Int): CanAddTagResult {
        return when {
            // With 18 tags applied and a limit of 20, a count of 2 passes because 20 <= 20, and a
            // count of 3 fails.
            appliedTags.size + count <= getTagLimit() -> CanAddTagResult(true)
            // A single rejected tag gets the limit-reached message, while larger batches get the
            // approaching message with the current count and the limit.
            count == 1 -> CanAddTagResult(
                false,
                resources.getString(
                    R.string.instagram_user_tag_limit_reached,
                    arrayOf(getTagLimit())
                )
            )
            else -> CanAddTagResult(
                false,
                resources.getString(
                    R.string.instagram_user_tag_limit_approaching,
                    arrayOf(appliedTags.size, getTagLimit())
                )
            )
        }
    }

    override fun loadExistingTags(tags: List<ScheduleTag>) {
        appliedTags.clear()
        // Only tags typed "username" are kept, so other tag types in the input never count toward
        // the limit.
        appliedTags.addAll(tags.filter { it.type == "username" })
    }

    override fun addTag(tag: ScheduleTag) {
        appliedTags.add(tag)
    }

    override fun removeTag(tag: ScheduleTag) {
        // Matching is case-sensitive on tag text, so every entry with that text is removed, not
        // only the same object.
        appliedTags.removeIf {
            it.tag == tag.tag
        }
    }

    override fun updateTag(tag: ScheduleTag, x: Float, y: Float) {
        // Entries are changed in place and the same objects are returned. Every entry with
        // matching text gets the new position.
        appliedTags.replaceAll {
            if (it.tag == tag.tag) {
                it.percentX = x
                it.percentY = y
            }
            it
        }
    }

    override fun addTagGroup(group: UserTagGroup): UpdateResult {
        // Counts distinct group usernames not yet applied. For example, a group [a, b, b, c] with
        // a already applied gives 2, so repeats and names already present use none of the limit.
        val newCount = group.tags.map { it.userName }.distinct().count { name -> appliedTags.none { it.tag == name } }
        val canAdd = canAddTags(newCount)
        if (!canAdd.allowed) return UpdateResult(false, canAdd.errorMessage)

        var tagged = false
        // Each name is checked against the list as it grows, so a name repeated in the group is
        // added once. toScheduleTag also sees the tags added earlier in this loop.
        group.tags.forEach { tag ->
            if (appliedTags.none { it.tag == tag.userName }) {
                val scheduleTag = tag.toScheduleTag(appliedTags)
                addTag(scheduleTag)
                tagged = true
            }
        }

        // The hit is sent only if something was added. A group whose names are all applied returns
        // false with no message.
        if (tagged) {
            flags.sendHit(TaggedFromGroup.eventForEngagement())
        }

        return UpdateResult(tagged, null)
    }

    override fun removeTagGroup(group: UserTagGroup) {
        group.toScheduleTags(appliedTags).forEach { tag ->
            removeTag(tag)
        }
    }

    override fun addOrUpdateScheduleTag(userName: String, location: PointF): UpdateResult {
        if (userName.isEmpty()) return UpdateResult(false, null)

        // The id is the list size plus one, so 3 applied tags give id 4. It is used only if no
        // existing tag matches.
        val tag = ScheduleTag(appliedTags.size + 1, location.x, location.y, userName)
        tag.type = "username"

        // This lookup ignores case, unlike removeTag and updateTag. Passing the found entry to
        // updateTag means its exact text is then matched.
        val existingTag = appliedTags.find { it.tag.equals(tag.tag, ignoreCase = true) }
        return if (existingTag != null) {
            // Moving an existing tag skips the limit check because the count does not change.
            updateTag(existingTag, location.x, location.y)
            UpdateResult(true, null)
        } else {
            val canUse = canAddTags(1)
            if (canUse.allowed) {
                addTag(tag)
                flags.sendHit(TagAddedFromSearch.eventForEngagement())
                UpdateResult(true, null)
            } else {
                UpdateResult(false, canUse.errorMessage)
            }
        }
    }

    override fun moveTag(tag: ScheduleTag) {
        // Copies the tag's own percentX and percentY onto every applied entry with the same text.
        updateTag(tag, tag.percentX, tag.percentY)
    }
}
