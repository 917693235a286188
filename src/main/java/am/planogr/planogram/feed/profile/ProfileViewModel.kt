/*
 * Maps profile events to effects, state changes or navigation. Tab clicks go through the
 * navigation dispatcher, which supplies a controller. Navigation happens, and the tab index is
 * recorded, only when the destination is reachable. Scroll toggles replace state through copy.
 */
package am.planogr.planogram.feed.profile

import am.planogr.planogram.R

import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.extensions.canNavigateTo
import com.talsalio.android.arch.navigation.NavigationDispatcher

class ProfileViewModel private constructor(
    private val navigator: NavigationDispatcher
) :
    PGViewModel<ProfileViewState, ProfileViewEvent, ProfileViewEffect>(ProfileViewState()) {

    /**
     * The when expression is exhaustive over the sealed event hierarchy, so a new event type must
     * be handled here.
     */
    override fun process(event: ProfileViewEvent) {
        when(event) {
            ProfileViewEvent.OpenAccountSheet -> {emitEffect(ProfileViewEffect.NavigateToAccountSheet)}
            is ProfileViewEvent.TabClicked.FeedClicked -> switchTab(event.index, R.id.switch_to_feed)
            is ProfileViewEvent.TabClicked.SettingsClicked -> switchTab(event.index, R.id.switch_to_settings)
            ProfileViewEvent.EnableScroll -> setState { copy(scrollable = true) }
            ProfileViewEvent.DisableScroll -> setState { copy(scrollable = false) }
        }
    }

    /**
     * If canNavigateTo fails, nothing happens: no navigation and no index change.
     */
    private fun switchTab(index: Int,  destinationId: Int) {
        navigator.emit { controller, _ ->
            if(controller.canNavigateTo(destinationId)) {
                controller.navigate(destinationId)
                // The index is written into lastState in place rather than through setState; when
                // lastState is null, it is not recorded.
                lastState?.currentTabIndex = index
            }
        }
    }

    companion object{
     /**
      * The constructor is private, so instances are created through this function, which the
      * factory uses.
      */
     internal fun create(tabbedNavigator: NavigationDispatcher) = ProfileViewModel(tabbedNavigator)
    }
}
