/*
 * Lists the features that can prompt auth conversion. Each one pairs a referrer string, matched
 * against the sheet's "for" argument, with a header string resource. fromReferrer maps a string
 * back to its feature.
 */
package am.planogr.planogram.authentication.conversion.sheet

import am.planogr.planogram.R
import androidx.annotation.StringRes

sealed class AuthConversionType(val referrer: String, @StringRes val header: Int) {
    object FirstComment : AuthConversionType("first comment", R.string.auth_view_first_comment_copy)
    object LocationTagging : AuthConversionType("location tagging", R.string.auth_view_location_tagging_copy)
    object Analyze : AuthConversionType("analyze", R.string.auth_view_analyze_copy)
    object Discover : AuthConversionType("discover", R.string.auth_view_discover_copy)
    object BestTimeToPost : AuthConversionType("best time to post", R.string.best_time_to_post)
    object AutoPost : AuthConversionType("auto post", R.string.auth_view_autopost_copy)
    object UserTagging : AuthConversionType("user tagging", R.string.auth_view_user_tagging_copy)

    companion object {
        /**
         * Only exact, case-sensitive matches count, so "best time to post" gives BestTimeToPost
         * while "Analyze" or null gives null. A new subclass must be added here too, or no
         * referrer can select it.
         */
        fun fromReferrer(referrer: String?): AuthConversionType? = when (referrer) {
            FirstComment.referrer -> FirstComment
            AutoPost.referrer -> AutoPost
            UserTagging.referrer -> UserTagging
            LocationTagging.referrer -> LocationTagging
            Analyze.referrer -> Analyze
            Discover.referrer -> Discover
            BestTimeToPost.referrer -> BestTimeToPost
            else -> null
        }
    }
}
