/*
 * Defines the closed set of user and system events that the social-set detail screen can emit,
 * each a subtype of PGViewStateEvent. Events that need data are data classes whose fields carry
 * their payload, and events that need none are singleton objects. Most events locate their target
 * with a fieldIndex, and some also name a PlatformType.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.model.UserTag
import am.planogr.planogram.socialset.detail.components.PlatformType
import android.content.Intent
import com.facebook.AccessToken
import com.talsalio.android.arch.PGViewStateEvent
import java.util.Date

/**
 * Because the class is sealed, a `when` over these events can be exhaustive, so adding a subtype
 * forces every such `when` to handle it.
 */
sealed class SocialSetDetailEvent : PGViewStateEvent() {
    /**
     * Carries the same payload as SelectPostType, and as data classes the two stay distinct types
     * even when their values match.
     */
    data class ConfirmSelectPostType(val platformType: PlatformType, val postTypeIndex: Int) : SocialSetDetailEvent()

    data class SelectPostType(val platformType: PlatformType, val postTypeIndex: Int) : SocialSetDetailEvent()

    data class SwitchPlatform(val platformType: PlatformType) : SocialSetDetailEvent()

    data class Switch(val platformType: PlatformType, val fieldIndex: Int) : SocialSetDetailEvent()

    data class Update(val fieldIndex: Int, val value: String) : SocialSetDetailEvent()

    data class RemoveMedia(val fieldIndex: Int, val itemIndex: Int) : SocialSetDetailEvent()

    data class AddMedia(val fieldIndex: Int) : SocialSetDetailEvent()

    /**
     * fromIndex and toIndex are positions within the items of the field at fieldIndex for the
     * given platform.
     */
    data class ReorderItem(val platformType: PlatformType, val fieldIndex: Int, val fromIndex: Int, val toIndex: Int) : SocialSetDetailEvent()

    data class DateSelect(val type: PlatformType) : SocialSetDetailEvent()

    data class SelectMedia(val platformType: PlatformType, val fieldIndex: Int, val itemIndex: Int) : SocialSetDetailEvent()

    data class SelectItem(val fieldIndex: Int, val itemIndex: Int) : SocialSetDetailEvent()

    data class OpenHashtagFromCaption(val fieldIndex: Int) : SocialSetDetailEvent()

    data class OpenHashtagManager(val fieldIndex: Int) : SocialSetDetailEvent()

    /**
     * This event and DeleteAmazonProduct carry a whole AmazonProduct, while AddAmazonProduct
     * carries only an asin string.
     */
    data class OnAmazonProductClick(val fieldIndex: Int, val item: AmazonProduct) : SocialSetDetailEvent()

    data class ShowProductOnAmazon(val item: AmazonProduct) : SocialSetDetailEvent()

    data class DeleteAmazonProduct(val fieldIndex: Int, val item: AmazonProduct) : SocialSetDetailEvent()

    data class UpdateUserTags(val fieldIndex: Int, val assetIndex: Int, val userTags: List<UserTag>) : SocialSetDetailEvent()

    data class AddAmazonProduct(val fieldIndex: Int, val asin: String) : SocialSetDetailEvent()

    data class HashtagInserted(val fieldIndex: Int, val value: String) : SocialSetDetailEvent()

    data class GetSoundUrlPreview(val fieldIndex: Int, val soundUrl: String?) : SocialSetDetailEvent()

    /**
     * Parameterless events are objects, so every use shares one instance and compares by identity.
     */
    object Save : SocialSetDetailEvent()

    object SaveDraft : SocialSetDetailEvent()

    object Finish : SocialSetDetailEvent()

    object FetchGroup : SocialSetDetailEvent()

    data class OpenLink(val linkUrl: String) : SocialSetDetailEvent()

    data class ClickTooltipLink(val platformType: PlatformType, val fieldIndex: Int) : SocialSetDetailEvent()

    data class ShowTooltip(val fieldIndex: Int, val show: Boolean) : SocialSetDetailEvent()

    data class NavigationRoute(val navigationRoute: String) : SocialSetDetailEvent()

    /**
     * resultCode and data mirror Android's activity-result pair, and index may be null.
     */
    data class MediaResult(val index: Int?, val resultCode: Int, val data: Intent?) : SocialSetDetailEvent()

    /**
     * fbToken defaults to null, so the event can be sent without a token.
     */
    data class LinkIgAccountFbToken(val fbToken: AccessToken? = null) : SocialSetDetailEvent()

    object UpdateAccounts : SocialSetDetailEvent()

    object SelectDates : SocialSetDetailEvent()

    /**
     * Unlike UpdateScheduleDate, this carries no PlatformType, and its date may be null.
     */
    data class UpdateScheduleDates(val date: Date?) : SocialSetDetailEvent()

    data class UpdateScheduleDate(val type: PlatformType, val date: Date?) : SocialSetDetailEvent()

    object LinkIgAccount : SocialSetDetailEvent()

    object LinkIgAccountAndSwitchAutopostAfter : SocialSetDetailEvent()
}
