/*
 * Serves user tag groups and keeps the applied user tags in memory for the tagging screens. It
 * reads its template catalogue once at construction from a bundled JSON resource, parsing it
 * through Gson into CaptionTemplate objects, and returns only the USER-typed ones after a delay.
 * Two seen-flags live in preferences. Applied tags sit in one mutable list that every add, remove,
 * update and limit check reads or changes. loadExistingTags clears that list, so calling it
 * discards any edits made before it, and both group and single-tag additions pass through
 * canAddTags before anything is added.
 */
package am.planogr.planogram.tagging.users.groups.list.repository

import am.planogr.corelib.model.CaptionTemplate
import am.planogr.corelib.model.CaptionTemplateType
import am.planogr.corelib.model.ScheduleTag
import am.planogr.planogram.R
import am.planogr.planogram.tagging.users.groups.data.UserTagGroupPreferences
import am.planogr.planogram.tagging.users.groups.list.usecases.SeenFeature
import am.planogr.planogram.tagging.users.groups.list.usecases.UpdateResult
import am.planogr.planogram.tagging.users.groups.models.CanAddTagResult
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup
import am.planogr.planogram.tagging.users.groups.models.toScheduleTags

import android.graphics.PointF

import com.google.gson.Gson
import com.talsalio.base.resources.ResourceHelper
import com.talsalio.extensions.mapToObject

import kotlinx.coroutines.delay

class FakedUserTagGroupsRepository(
    private val prefs: UserTagGroupPreferences,
    private val resources: ResourceHelper
) : UserTagGroupsRepository {
    private val templates: List<CaptionTemplate>
    private val appliedTags: MutableList<ScheduleTag> = mutableListOf()

    init {
        // Both flags are reset on every construction, so both hints report unseen again each time
        // this repository is created.
        prefs.hasSeenFeature = false
        prefs.hasSeenHowToApply = false
        val data = resources.getResource("caption_templates_fake_data.json")
        val gson = Gson()
        val tokenType = CaptionTemplateMapsTypeToken().getType()
        val rawTemplates = gson.fromJson<ArrayList<Map<String, Any?>>?>(data, tokenType)
        templates = rawTemplates?.mapNotNull {
            // Null values are dropped before mapping, and any entry that does not come back as a
            // CaptionTemplate is skipped; a null parse result yields an empty list.
            val obj = mapToObject(it.filterValues { value -> value != null } as Map<String, Any>, CaptionTemplate::class.java, gson)
            obj as? CaptionTemplate
        } ?: emptyList()
    }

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

    override suspend fun getTagGroups(): List<CaptionTemplate> {
        // simulated loading delay
        delay(1500)
        return templates.filter { it.type == CaptionTemplateType.USER }
    }

    override fun getAppliedTags(): List<ScheduleTag> {
        // Returns a copy, so callers iterating it are unaffected by later adds or removes.
        return appliedTags.toList()
    }

    override fun loadExistingTags(tags: List<ScheduleTag>) {
        appliedTags.clear()
        // Earlier contents are discarded, and only tags of type "username" are kept from the
        // input.
        appliedTags.addAll(tags.filter { it.type == "username" })
    }

    override fun addTag(tag: ScheduleTag) {
        appliedTags.add(tag)
    }

    override fun removeTag(tag: ScheduleTag) {
        // Matches by label, so every applied tag sharing that label is removed, duplicates
        // included.
        appliedTags.removeAll { it.label == tag.label }
    }

    override fun updateTag(tag: ScheduleTag, x: Float, y: Float) {
        appliedTags.forEach {
            // Exact, case-sensitive match on the tag value; every match is moved in place rather
            // than replaced.
            if (it.tag == tag.tag) {
                it.percentX = x
                it.percentY = y
            }
        }
    }

    override fun addTagGroup(group: UserTagGroup): UpdateResult {
        val newTags = group.toScheduleTags(getAppliedTags())
        // All-or-nothing: the whole group is checked against the limit before any tag is added, so
        // a refused group leaves the list unchanged.
        val updateResult = canAddTags(newTags.size)
        if (!updateResult.allowed) {
            return UpdateResult(false, updateResult.errorMessage)
        }

        for (tag in newTags) {
            addTag(tag)
        }
        return UpdateResult(true, null)
    }

    override fun removeTagGroup(group: UserTagGroup) {
        val tagsToRemove = group.toScheduleTags(getAppliedTags())
        for (tag in tagsToRemove) {
            removeTag(tag)
        }
    }

    override fun canAddTags(count: Int): CanAddTagResult {
        // Less-than-or-equal: with a limit of 20 and 19 applied, adding 1 is allowed (20 <= 20), but
        // with 20 applied it is refused (21 is not <= 20).
        if (getAppliedTags().size + count <= getTagLimit()) {
            return CanAddTagResult(true)
        }
        // A single refused tag gets the limit-reached message; a larger batch gets the approaching
        // message, built from the current count and the limit.
        if (count == 1) {
            return CanAddTagResult(false, resources.getString(R.string.instagram_user_tag_limit_reached, arrayOf(getTagLimit())))
        }
        return CanAddTagResult(
            false,
            resources.getString(
                R.string.instagram_user_tag_limit_approaching,
                arrayOf(getAppliedTags().size, getTagLimit())
            )
        )
    }

    override fun addOrUpdateScheduleTag(userName: String, location: PointF): UpdateResult {
        // An empty name is refused without an error message.
        if (userName.length == 0) {
            return UpdateResult(false, null)
        }
        // The id is one past the current count, e.g. 3 applied tags give id 4.
        val tag = ScheduleTag(getAppliedTags().size + 1, location.x, location.y, userName)
        tag.type = "username"
        // Case-insensitive name match: an already-tagged user is only moved, with no limit check,
        // so this still succeeds when the list is at the limit.
        val sameTag = getAppliedTags().firstOrNull { it.tag.equals(tag.tag, true) }
        if (sameTag != null) {
            updateTag(sameTag, location.x, location.y)
            return UpdateResult(true, null)
        }
        val groupUpdateResult = canAddTags(1)
        if (!groupUpdateResult.allowed) {
            return UpdateResult(false, groupUpdateResult.errorMessage)
        }
        addTag(tag)
        return UpdateResult(true, null)
    }

    override fun moveTag(tag: ScheduleTag) {
        // Copies the tag's own coordinates onto every stored tag with the same tag value.
        updateTag(tag, tag.percentX, tag.percentY)
    }
}
