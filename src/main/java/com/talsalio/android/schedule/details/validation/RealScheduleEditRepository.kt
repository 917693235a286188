/*
 * Supplies the editor header text and the snackbar shown after hashtags are removed, both resolved
 * through ResourceHelper. The snackbar's undo action reaches back into ScheduleStore by triggering
 * ReAddHashtags.
 */
package com.talsalio.android.schedule.details.validation

import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.android.schedule.details.models.EditReason
import com.talsalio.android.schedule.details.models.ReAddHashtags
import com.talsalio.android.schedule.details.models.Snack
import com.talsalio.android.schedule.details.models.SnackAction
import com.talsalio.base.resources.ResourceHelper
import com.talsalio.ui.resources.R

class RealScheduleEditRepository(
    private val editReason: EditReason,
    private val resources: ResourceHelper,
) : ScheduleEditRepository {

    /**
     * The header takes its edit reason from ScheduleStore, not from the constructor's editReason,
     * and passes -1 as the resource id when the store has none.
     */
    override val header: String
        get() = resources.getString(ScheduleStore.getEditReason()?.title ?: -1)

    /**
     * A new Snack is built on every read. The message is chosen by the constructor's editReason,
     * and every reason other than the Facebook and Twitter ones falls through to the Instagram
     * text.
     */
    override val hashtagRemovalSnack: Snack
        get() = Snack(
            message = resources.getString(
                when (editReason) {
                    EditReason.EditFacebookAutoPost -> R.string.removed_hashtags_facebook
                    EditReason.EditTwitterAutoPost -> R.string.removed_hashtags_twitter
                    else -> R.string.removed_hashtags_instagram
                }
            ),
            action = SnackAction(
                resources.getString(R.string.undo),
                { ScheduleStore.trigger(ReAddHashtags) }
            ),
            0
        )
}
