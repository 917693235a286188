/*
 * Holds the immutable state the tag-group edit screen renders: name, tags, limits and remaining
 * counts, helper text color, and save and delete flags.
 */
package am.planogr.planogram.tagging.users.groups.edit.view

import androidx.annotation.AttrRes

import com.talsalio.android.arch.PGViewState

/**
 * helperTextColor holds a theme attribute id, not a color, and must be resolved against a theme.
 */
data class EditUserTagGroupViewState constructor(
        val name: String = "",
        val tags: List<String> = emptyList(),
        val maxTags: Int = 0,
        val remainingCount: Int = 0,
        val nameCharactersRemaining: Int = 0,
        @param:AttrRes val helperTextColor: Int = android.R.attr.colorPrimary,
        val saveEnabled: Boolean = false,
        val showDelete: Boolean = false
) : PGViewState
