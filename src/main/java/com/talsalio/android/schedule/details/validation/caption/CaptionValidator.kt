/*
 * Defines a caption editing session. A caption is loaded from a schedule and changed with
 * updateCaption. Its mention, hashtag and character counts are checked against per-platform
 * limits. It is then saved, either as is or with its hashtags toggled off or back on. The count
 * methods read the in-memory caption, so it must be loaded or updated first.
 */
package com.talsalio.android.schedule.details.validation.caption

import am.planogr.corelib.model.Schedule
import com.talsalio.android.schedule.details.models.CaptionLimitValidity

interface CaptionValidator {

    fun getCaptionTitle(): String

    fun getCaptionHint(): String

    // save
    fun saveCaption()

    /**
     * Returns the loaded text and also makes it the caption that later counts and saves work on.
     */
    fun loadCaption(schedule: Schedule): String

    // character limit
    fun shouldCheckCharacterCount(): Boolean

    fun getCharacterCount(): Int

    fun getMaxCharacters(): Int

    // mention limit
    fun shouldCheckMentionCount(): Boolean

    fun getMentions(): Int

    fun getMaxMentions(): Int

    // hashtag limit
    fun shouldCheckHashtagCount(): Boolean

    fun getHashtags(): Int

    fun getMaxHashtags(): Int

    // update
    fun updateCaption(caption: String)

    /**
     * Reports the first limit the current caption breaks, or valid.
     */
    fun isValid(): CaptionLimitValidity

    fun toggleHashtags(remove: Boolean)
}
