/*
 * Gives the editor its header text and hashtag-removal snackbar.
 */
package com.talsalio.android.schedule.details.validation

import com.talsalio.android.schedule.details.models.Snack

interface ScheduleEditRepository {
    val header: String
    val hashtagRemovalSnack: Snack
}
