package am.planogr.planogram.impl

import am.planogr.planogram.home.FeatureTab

/**
 * A screen whose bottom navigation is rebuilt when the active account changes.
 */
interface BottomNavigationRefresh {
    fun refreshBottomNavigation(loadTab: FeatureTab?, params: String?)
}
