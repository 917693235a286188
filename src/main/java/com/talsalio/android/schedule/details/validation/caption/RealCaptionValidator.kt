/*
 * Edits one caption of the schedule held in ScheduleStore. The constructor's editReason chooses
 * which caption that is: the main caption for FullScheduleEdit and VideoPlanner, otherwise the
 * Facebook or Twitter caption. The in-memory caption is filled by loadCaption or updateCaption,
 * read by the count and isValid methods, and written back to ScheduleStore by saveCaption or
 * toggleHashtags. Limits come from the server settings in the SharedPreferencesManager singleton,
 * which are read again on every call.
 */
package com.talsalio.android.schedule.details.validation.caption

import am.planogr.corelib.extensions.isXiaomiDevice
import am.planogr.corelib.extensions.lineBreakCount
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.utils.Logger
import com.talsalio.android.schedule.details.R
import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.android.schedule.details.extensions.hashtags
import com.talsalio.android.schedule.details.extensions.lineBreaksWithReplacements
import com.talsalio.android.schedule.details.extensions.mentions
import com.talsalio.android.schedule.details.extensions.removeAllHashtags
import com.talsalio.android.schedule.details.models.Caption
import com.talsalio.android.schedule.details.models.CaptionLimitValidity
import com.talsalio.android.schedule.details.models.EditReason
import com.talsalio.android.schedule.details.models.EditReason.EditFacebookAutoPost
import com.talsalio.android.schedule.details.models.EditReason.EditTwitterAutoPost
import com.talsalio.android.schedule.details.models.EditReason.FullScheduleEdit
import com.talsalio.android.schedule.details.models.EditReason.VideoPlanner
import com.talsalio.base.resources.ResourceHelper

class RealCaptionValidator(
    private val editReason: EditReason = EditReason.FullScheduleEdit,
    private val resourceHelper: ResourceHelper
) : CaptionValidator {

    /**
     * Working text, which the count methods and saveCaption read.
     */
    private var caption: String = ""
    /**
     * Holds the caption as it was before the last hashtag removal so that toggleHashtags(false)
     * can restore it. It stays empty until the first removal.
     */
    private var captionCache: String = ""

    /**
     * The main caption paths, FullScheduleEdit and VideoPlanner, get an empty title.
     */
    override fun getCaptionTitle() =
        when (editReason) {
            VideoPlanner,
            FullScheduleEdit -> ""
            EditFacebookAutoPost -> resourceHelper.getString(R.string.facebook_caption)
            EditTwitterAutoPost -> resourceHelper.getString(R.string.twitter_caption)
        }

    override fun getCaptionHint() =
        when (editReason) {
            VideoPlanner,
            FullScheduleEdit -> resourceHelper.getString(R.string.edit_ig_caption_empty)
            EditFacebookAutoPost -> resourceHelper.getString(R.string.edit_facebook_caption_empty)
            EditTwitterAutoPost -> resourceHelper.getString(R.string.edit_twitter_caption_empty)
        }

    /**
     * This only changes the in-memory text, and nothing reaches ScheduleStore until a save.
     */
    override fun updateCaption(caption: String) {
        this.caption = caption
    }

    /**
     * Each line break is taken out of the length and replaced by the count from
     * lineBreaksWithReplacements. For example, "a\nb" has length 3 and one break, giving 2 plus
     * that count.
     */
    override fun getCharacterCount(): Int {
        val lineBreakCount = caption.lineBreakCount()
        val lines = caption.lineBreaksWithReplacements()
        return caption.length - lineBreakCount + lines
    }

    override fun getMaxCharacters(): Int {
        val serverSettings = SharedPreferencesManager.getInstance().serverSettings
        return when (editReason) {
            VideoPlanner,
            FullScheduleEdit -> serverSettings.instagramSettings().captionLimit
            EditFacebookAutoPost -> serverSettings.facebookMaxCaptionLength
            EditTwitterAutoPost -> serverSettings.twitterMaxCaptionLength
        }
    }

    override fun shouldCheckMentionCount(): Boolean {
        return when (editReason) {
            VideoPlanner,
            FullScheduleEdit -> true
            EditFacebookAutoPost,
            EditTwitterAutoPost -> false
        }
    }

    override fun getMentions(): Int {
        return caption.mentions()
    }

    /**
     * Facebook and Twitter return -1, but isValid never compares against it because
     * shouldCheckMentionCount is false for them.
     */
    override fun getMaxMentions(): Int {
        val serverSettings = SharedPreferencesManager.getInstance().serverSettings
        return when (editReason) {
            VideoPlanner,
            FullScheduleEdit -> {
                serverSettings.instagramSettings().mentionLimit
            }
            EditFacebookAutoPost,
            EditTwitterAutoPost -> -1
        }
    }

    override fun shouldCheckHashtagCount(): Boolean {
        return when (editReason) {
            VideoPlanner,
            FullScheduleEdit -> true
            EditFacebookAutoPost,
            EditTwitterAutoPost -> false
        }
    }

    override fun getHashtags(): Int {
        return caption.hashtags()
    }

    /**
     * The -1 for Facebook and Twitter is never compared, because shouldCheckHashtagCount is false
     * there.
     */
    override fun getMaxHashtags(): Int {
        val serverSettings = SharedPreferencesManager.getInstance().serverSettings
        return when (editReason) {
            VideoPlanner,
            FullScheduleEdit -> {
                serverSettings.instagramSettings().hashtagLimit
            }
            EditFacebookAutoPost,
            EditTwitterAutoPost -> -1
        }
    }

    /**
     * Only caption is set here, and captionCache keeps any earlier value.
     */
    override fun loadCaption(schedule: Schedule): String {
        caption = when (editReason) {
            VideoPlanner, FullScheduleEdit -> schedule.caption
            EditFacebookAutoPost -> schedule.facebookCaption
            EditTwitterAutoPost -> schedule.twitterCaption
        }
        Logger.d("caption", "loading caption for $editReason, caption=$caption")
        return caption
    }

    private fun getValidationFailTitle() =
        when (editReason) {
            VideoPlanner,
            FullScheduleEdit -> resourceHelper.getString(R.string.ig_limit_exceeded)
            EditFacebookAutoPost -> resourceHelper.getString(R.string.fb_limit_exceeded)
            EditTwitterAutoPost -> resourceHelper.getString(R.string.twitter_limit_exceeded)
        }

    /**
     * The checks run in a fixed order, mentions, then hashtags, then characters, and the first one
     * broken is returned, so the user sees one error at a time. Xiaomi devices skip all of them.
     */
    override fun isValid(): CaptionLimitValidity {
        // caption limits are not checked on Xiaomi devices
        if (isXiaomiDevice()) {
            return CaptionLimitValidity.Valid
        }

        // mentions
        if (shouldCheckMentionCount() && getMentions() > getMaxMentions()) {
            // The limit is formatted into the error string, for example the configured mention
            // limit.
            return CaptionLimitValidity.CaptionLimitError(
                title = getValidationFailTitle(),
                error = String.format(
                    resourceHelper.getString(R.string.schedule_error_mention),
                    getMaxMentions()
                )
            )
        }

        // hashtags
        if (shouldCheckHashtagCount() && getHashtags() > getMaxHashtags()) {
            return CaptionLimitValidity.CaptionLimitError(
                title = getValidationFailTitle(),
                error = String.format(
                    resourceHelper.getString(R.string.schedule_error_hashtag),
                    getMaxHashtags()
                )
            )
        }

        // character limit
        if (shouldCheckCharacterCount() && getCharacterCount() > getMaxCharacters()) {
            return CaptionLimitValidity.CaptionLimitError(
                title = getValidationFailTitle(),
                error = String.format(
                    resourceHelper.getString(R.string.schedule_error_character_limit),
                    getMaxCharacters()
                )
            )
        }


        // defaults to valid
        return CaptionLimitValidity.Valid
    }

    /**
     * With remove true, the current caption is copied to captionCache and a copy without hashtags
     * is saved. With false, the cached text is saved. Either way the in-memory caption is left
     * unchanged. For example, "hi #a" removed stores the stripped text, and false then stores "hi
     * #a" again. Calling false before any removal saves the empty cache.
     */
    override fun toggleHashtags(remove: Boolean) {
        val captionBeingEdited = if (remove) {
            captionCache = caption
            captionCache.removeAllHashtags()
        } else {
            captionCache
        }
        saveCaptionInternal(captionBeingEdited)
    }

    /**
     * Save the caption to the [ScheduleStore]
     */
    override fun saveCaption() {
        // The working caption is written, replacing whatever toggleHashtags last stored.
        saveCaptionInternal(caption)
    }

    /**
     * The schedule is updated in place and then passed to ScheduleStore.edit. When the store holds
     * no schedule, edit is still called with null.
     */
    private fun saveCaptionInternal(captionBeingEdited: String) {
        val schedule = ScheduleStore.getSchedule()
        schedule?.let {
            when (editReason) {
                VideoPlanner,
                FullScheduleEdit -> it.caption = captionBeingEdited
                EditFacebookAutoPost -> it.facebookCaption = captionBeingEdited
                EditTwitterAutoPost -> it.twitterCaption = captionBeingEdited
            }
        }
        ScheduleStore.edit(schedule, Caption)
    }

    /**
     * The character limit is checked for every edit reason, unlike mentions and hashtags.
     */
    override fun shouldCheckCharacterCount(): Boolean {
        return true
    }
}
