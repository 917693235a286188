/*
 * Enumerates the one-shot effects a view can receive for the user tag groups list, each a subclass
 * of PGViewStateEffect; because the class is sealed, a `when` over it can cover every case without
 * an else branch.
 */
package am.planogr.planogram.tagging.users.groups.list.view

import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset

import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.talsalio.android.arch.PGViewStateEffect

sealed class UserTagGroupsViewEffect : PGViewStateEffect() {
    object Exit : UserTagGroupsViewEffect()
    object ShowProgress : UserTagGroupsViewEffect()
    object HideProgress : UserTagGroupsViewEffect()
    data class ShowTooltip(val message: CharSequence) : UserTagGroupsViewEffect()
    data class ShowApplyTooltip(val message: CharSequence, val anchor: View) : UserTagGroupsViewEffect()

    /**
     * Only the message resource id is required; a null title or onClick leaves that part out of
     * the effect.
     */
    data class ShowDialog(
        val titleResId: Int? = null,
        val messageResId: Int,
        val onClick: (() -> Unit)? = null
    ) : UserTagGroupsViewEffect()

    /**
     * Same shape as ShowDialog, but carries ready message text instead of a resource id.
     */
    data class ShowDialogFormatted(
        val titleResId: Int? = null,
        val message: String,
        val onClick: (() -> Unit)? = null
    ) : UserTagGroupsViewEffect()

    /**
     * The message and action are Int values, and the onClick callback receives the Snackbar
     * itself.
     */
    data class ShowSnack(
        val message: Int,
        val duration: Int = Snackbar.LENGTH_SHORT,
        val action: Int? = null,
        val onClick: ((Snackbar) -> Unit)? = null
    ) : UserTagGroupsViewEffect()

    object DismissSnack : UserTagGroupsViewEffect()

    data class LoadImage(val asset: ScheduleAsset) : UserTagGroupsViewEffect()

    /**
     * groupsUsed defaults to false, so callers can send just the schedule.
     */
    data class SaveTags(val schedule: Schedule, val groupsUsed: Boolean = false) : UserTagGroupsViewEffect()

    data class NavigateToUserSearch(val x: Float, val y: Float) : UserTagGroupsViewEffect()
}
