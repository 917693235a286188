/*
 * Pairs a message string resource with a toast type, SUCCESS by default.
 */
package am.planogr.planogram.hashtags.model

import androidx.annotation.StringRes

data class HashtagActionResult(
    /**
     * string resource id
     */
    @StringRes val title: Int,

    val type: HashtagToastType = HashtagToastType.SUCCESS
)
