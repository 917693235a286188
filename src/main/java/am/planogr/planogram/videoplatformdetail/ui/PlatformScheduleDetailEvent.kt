/*
 * Defines the closed set of events for platform schedule detail, as subclasses of
 * PGViewStateEvent. Events without input are singleton objects, while those carrying values (token
 * state, platform with flag, date, URL, caption) are data classes, so two events with equal
 * payloads compare equal.
 */
package am.planogr.planogram.videoplatformdetail.ui

import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.post.readyshare.SocialNetwork

import com.talsalio.android.arch.PGViewStateEvent

import java.util.Date

/**
 * Sealed, so a `when` over these events can be exhaustive without an else branch.
 */
sealed class PlatformScheduleDetailEvent : PGViewStateEvent() {
    object ObtainMetaData : PlatformScheduleDetailEvent()

    object Share : PlatformScheduleDetailEvent()
    object Preview : PlatformScheduleDetailEvent()

    object CheckToken : PlatformScheduleDetailEvent()

    data class FixToken(val tokenState: TokenState) : PlatformScheduleDetailEvent()

    data class PlatformStateToggle(val platform: SocialNetwork, val active: Boolean) :
        PlatformScheduleDetailEvent()

    /**
     * The date defaults to null, so `UpdateScheduleDate()` can be sent with no date.
     */
    data class UpdateScheduleDate(val scheduleDate: Date? = null) : PlatformScheduleDetailEvent()
    /**
     * Unlike `UpdateScheduleDate`, the date has no default and must be passed explicitly, even
     * when it is null.
     */
    data class Save(val date: Date?) : PlatformScheduleDetailEvent()
    data class GetBookmarkPreview(val url: String?) : PlatformScheduleDetailEvent()

    object DeleteConfirmDialog : PlatformScheduleDetailEvent()
    object Delete : PlatformScheduleDetailEvent()

    data class CaptionChange(val caption: String) : PlatformScheduleDetailEvent()

    object TikTokAutopostEnabledToggle : PlatformScheduleDetailEvent()

    data class TabSelect(val platform: SocialNetwork) : PlatformScheduleDetailEvent()
}
