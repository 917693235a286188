/*
 * Navigation calls for settings: pick a region, go back, or return to the root.
 */
package am.planogr.planogram.calendar.views.settings

interface SettingNavigationImpl {
    fun onRegionSelected(region: Region)
    fun popBack()
    fun onBackToRoot()
}
