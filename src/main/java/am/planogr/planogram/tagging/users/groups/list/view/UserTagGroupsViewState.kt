/*
 * Immutable state for the user tag groups screen: the groups, the tags currently applied, and the
 * showTapPhoto flag.
 */
package am.planogr.planogram.tagging.users.groups.list.view

import am.planogr.corelib.model.ScheduleTag
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup
import com.talsalio.android.arch.PGViewState

data class UserTagGroupsViewState(
        val groups: List<UserTagGroup> = emptyList(),
        val currentTags: List<ScheduleTag> = emptyList(),
        val showTapPhoto: Boolean = false
) : PGViewState
