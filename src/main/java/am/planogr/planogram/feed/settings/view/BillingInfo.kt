/*
 * Holds the account holder and plan data shown on the settings billing card, with a default for
 * every field so an empty instance can be built.
 */
package am.planogr.planogram.feed.settings.view


import am.planogr.corelib.extensions.now
import android.text.SpannedString

import java.util.Date

data class BillingInfo(
    val accountHolderName: String = "",
    val accountHolderEmail: String = "",
    val plan: PlanInfo = PlanInfo(),
    val actionTextLabel: String = "",
) {
    data class PlanInfo(
        val name: String = "",
        val details: SpannedString = SpannedString(""),
        val expirationDate: Date = now,
        val isPaid: Boolean = false,
    )
}
