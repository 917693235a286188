/*
 * Maps each AccountType to the drawable resource used as its reminder notification icon.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.planogram.R
import com.talsalio.shared.data.AccountType

/**
 * The when has no else branch, so adding a new AccountType constant stops compilation until it
 * gets an icon here.
 */
val AccountType.icon: Int
    get() = when (this) {
        AccountType.instagram -> R.drawable.ic_reminder_notification_ig
        AccountType.facebook -> R.drawable.ic_reminder_notification_facebook
        AccountType.twitter -> R.drawable.ic_reminder_notification_twitter
        AccountType.linkedin -> R.drawable.ic_reminder_notification_linkedin
        AccountType.pinterest -> R.drawable.ic_reminder_notification_pinterest
        AccountType.youtube -> R.drawable.ic_reminder_notification_youtube
        AccountType.amazon -> R.drawable.ic_reminder_notification_amazon
        // talsalio has no icon of its own and shows the TikTok one.
        AccountType.tiktok, AccountType.talsalio -> R.drawable.ic_reminder_notification_tiktok
        AccountType.threads -> R.drawable.ic_reminder_notification_threads
    }
