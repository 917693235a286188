/*
 * Sets provided and properties on ScheduleEdit and returns it, building the properties from an
 * EditQueue's usage flags and then adding the platform toggles that fit its account type.
 */
package am.planogr.planogram.segment.properties

import am.planogr.planogram.schedule.EditQueue
import com.talsalio.shared.data.AccountType

fun EditQueue.getProperties() =
    ScheduleEdit.apply {
        provided = true

        // This is the data class copy, so the four positional arguments fill the first four fields
        // in declaration order.
        properties =
            ScheduleEditProperties().copy(
                cropperUsed,
                qsUsed,
                filterUsed,
                hashtagUsed
            )
                .let {
                    // Each branch leaves the other platform's toggles null; other account types
                    // keep only the shared flags.
                    when(accountType){
                        AccountType.instagram -> it.copy(
                            scheduleEditIGToggled = igAutoPost,
                            scheduleEditFBToggled = fbAutoPost,
                            scheduleEditTWToggled = twitterAutoPost
                        )

                        AccountType.pinterest -> it.copy(
                            scheduleEditPinToggled = pinterestAutoPost
                        )

                        else -> it
                    }
                }
    }
