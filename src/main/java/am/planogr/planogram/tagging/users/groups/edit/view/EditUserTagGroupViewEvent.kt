/*
 * Defines, as a sealed hierarchy, every action the tag-group edit screen can report, so a `when`
 * over these events can cover each case without an else branch.
 */
package am.planogr.planogram.tagging.users.groups.edit.view

import am.planogr.planogram.tagging.users.groups.models.UserTagGroup

import com.talsalio.android.arch.PGViewStateEvent
import com.talsalio.android.view.chips.models.ChipDip

sealed class EditUserTagGroupViewEvent : PGViewStateEvent() {
    /**
     * tagGroup defaults to null, so LoadGroup() can be sent with no group at all.
     */
    data class LoadGroup(val tagGroup: UserTagGroup? = null) : EditUserTagGroupViewEvent()
    data class OnNameChanged(val name: String) : EditUserTagGroupViewEvent()
    /**
     * Array properties in a data class compare by reference, so two such events with equal chips
     * are not equal.
     */
    data class OnChipInserted(val chip: Array<out ChipDip>) : EditUserTagGroupViewEvent()
    data class OnChipRemoved(val chip: Array<out ChipDip>) : EditUserTagGroupViewEvent()
    data class OnChipEdited(val existing: ChipDip, val updated: ChipDip) : EditUserTagGroupViewEvent()
    object OnSaveRequested : EditUserTagGroupViewEvent()
    object OnDeleteRequested : EditUserTagGroupViewEvent()
}
