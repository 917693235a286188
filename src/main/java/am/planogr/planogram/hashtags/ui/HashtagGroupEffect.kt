/*
 * Sealed set of one-off effects for a hashtag group screen: confirm saving changes, show a dialog,
 * insert a hashtag into a post field, copy text.
 */
package am.planogr.planogram.hashtags.ui

import androidx.annotation.StringRes
import com.talsalio.android.arch.PGViewStateEffect

sealed class HashtagGroupEffect : PGViewStateEffect() {
    object SaveChangesConfirmation : HashtagGroupEffect()
    /**
     * All three values are string resource ids, not literal text.
     */
    data class DisplayDialogWithRes(@StringRes val titleRes: Int,
                                    @StringRes val messageRes: Int,
                                    @StringRes val okLabel: Int) : HashtagGroupEffect()

    data class InsertCaptionToPost(val hashtag: String, val fieldIndex: Int) : HashtagGroupEffect()
    data class CopyToClipboard(val text: String) : HashtagGroupEffect()
}
