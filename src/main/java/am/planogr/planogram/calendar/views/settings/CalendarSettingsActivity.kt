/*
 * Hosts calendar settings fragments in R.id.container, starting on the options fragment; as
 * navigator it pushes a region fragment onto the back stack, pops it, or swaps in a fresh options
 * fragment.
 */
package am.planogr.planogram.calendar.views.settings

import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.R
import am.planogr.planogram.calendar.views.settings.options.CalendarSettingsOptionsFragment
import am.planogr.planogram.databinding.ActivityCalendarSettingsBinding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

class CalendarSettingsActivity : BaseToolbarActivity<ActivityCalendarSettingsBinding>(), SettingNavigationImpl {
    override val bindingInflater: (LayoutInflater) -> ActivityCalendarSettingsBinding =
        ActivityCalendarSettingsBinding::inflate

    companion object {
        fun newIntent(caller: Context): Intent {
            return Intent(caller, CalendarSettingsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation, so the options fragment replaces whatever
        // the restored container held.
        onBackToRoot()
    }

    override fun onRegionSelected(region: Region) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, CalendarSettingsRegionFragment.newInstance(region))
            .addToBackStack(null).commit()
    }

    override fun onBackToRoot() {
        // Not added to the back stack, so it leaves earlier region entries on the stack.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, CalendarSettingsOptionsFragment.newInstance()).commit()
    }

    override fun popBack() {
        supportFragmentManager.popBackStack()
    }

    /**
     * Leaving super uncalled makes the system back key do nothing here.
     */
    override fun onBackPressed() {
        //disable activity back action, fragment support back nav
    }
}
