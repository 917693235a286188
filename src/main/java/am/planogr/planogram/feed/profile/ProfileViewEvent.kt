/*
 * Lists the profile screen's user events: tab clicks that carry the tab index, a request for the
 * account sheet, and scroll enable or disable toggles.
 */
package am.planogr.planogram.feed.profile

import com.talsalio.android.arch.PGViewStateEvent

sealed class ProfileViewEvent : PGViewStateEvent() {
    sealed class TabClicked(val index: Int) : ProfileViewEvent() {
        class FeedClicked(index: Int) : TabClicked(index)
        class SettingsClicked(index: Int) : TabClicked(index)
    }


    object OpenAccountSheet : ProfileViewEvent()
    object EnableScroll : ProfileViewEvent()
    object DisableScroll : ProfileViewEvent()
}
