package am.planogr.planogram.feed.settings.navigation

import am.planogr.planogram.Constants
import android.content.Intent
import android.net.Uri

/**
 * Opens the company's Instagram page in the app that handles the link.
 */
fun visitOnInstagramIntent(): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(Constants.EXTERNAL_TALSALIO_IG))

/**
 * Opens the company's Pinterest page in the app that handles the link.
 */
fun visitOnPinterestIntent(): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(Constants.EXTERNAL_TALSALIO_PINTEREST))
