/*
 * Holds profile screen state: scrolling is enabled by default, and the tab index starts at 0 and
 * is mutable.
 */
package am.planogr.planogram.feed.profile

import com.talsalio.android.arch.PGViewState

data class ProfileViewState(
    val scrollable: Boolean = true,
    var currentTabIndex: Int = 0
) :
    PGViewState {}
