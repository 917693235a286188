/*
 * Defines the closed set of one-off actions the social set detail screen can be asked to perform.
 * Each case is either a data class carrying its arguments or an argument-free singleton object,
 * and because the hierarchy is sealed, a `when` over it can be exhaustive.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.socialset.detail.components.PlatformType

import androidx.annotation.StringRes

import com.talsalio.android.arch.PGViewStateEffect

sealed class SocialSetDetailEffect : PGViewStateEffect() {
    /**
     * Both indices travel with the asset, so the action can be tied back to a position in a
     * particular field.
     */
    data class OpenUserTagView(val fieldIndex: Int, val assetIndex: Int, val asset: ScheduleAsset, val isTagEnabled: Boolean) : SocialSetDetailEffect()
    data class OpenHashtagManagerView(val fieldIndex: Int) : SocialSetDetailEffect()
    data class ShowUpgradeDialogForHashtagManager(val url: String) : SocialSetDetailEffect()
    /**
     * Data class equality includes the wrapped event, so two dialogs differing only in event are
     * unequal.
     */
    data class DisplayDialogWithResAndEvent(
        @StringRes val titleId: Int, @StringRes val messageId: Int, @StringRes val okLabelId: Int,
        val cancelLabelId: Int, val event: SocialSetDetailEvent) : SocialSetDetailEffect()

    /**
     * A null validTypes is a separate value from an empty list.
     */
    data class AddMedia(val fieldIndex: Int, val validTypes: List<String>?) : SocialSetDetailEffect()
    data class OpenLink(val linkUrl: String) : SocialSetDetailEffect()

    // display dialog
    data class ShowDeleteAmazonProductDialog(val fieldIndex: Int, val item: AmazonProduct): SocialSetDetailEffect()
    data class DisplayDialogWithRes(@StringRes val titleId: Int, @StringRes val messageId: Int, @StringRes val okLabelId: Int): SocialSetDetailEffect()
    data class DisplayDialogWithString(@StringRes val titleId: Int, val message: String, @StringRes val okLabelId: Int): SocialSetDetailEffect()
    data class ShowProgressDialog(@StringRes val messageId: Int): SocialSetDetailEffect()

    // ig account
    data class OpenUrlLinkAccount(val linkUrl: String): SocialSetDetailEffect()
    /**
     * Objects carry no data, so every emission is the same equal instance.
     */
    object LinkIgAccount: SocialSetDetailEffect()

    // dates
    object SelectDates: SocialSetDetailEffect()

    // hide dialog
    object HideProgressDialog: SocialSetDetailEffect()

    data class DateSelect(val type: PlatformType): SocialSetDetailEffect()

    data class ConfirmSelectPostType(val platformType: PlatformType, val postTypeIndex: Int): SocialSetDetailEffect()

    object Finish: SocialSetDetailEffect()
}
