/*
 * Hosts a navigation graph chosen by the active social account's type. Both the toolbar up arrow
 * and the back key go through one up-navigation path, which closes the activity once nothing is
 * left to pop.
 */
package am.planogr.planogram.calendar.old.views

import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ActivityFragmentWrapperBinding
import am.planogr.planogram.manager.SocialAccountManager

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment

import com.talsalio.shared.data.AccountType

class CalendarPostedActivity : BaseToolbarActivity<ActivityFragmentWrapperBinding>() {
    private lateinit var navController: NavController

    override val bindingInflater: (LayoutInflater) -> ActivityFragmentWrapperBinding = ActivityFragmentWrapperBinding::inflate

    /**
     * Computed once on first use; with no active account it falls back to AccountType.instagram.
     */
    private val activeType by lazy {
        SocialAccountManager.getActiveAccount()?._1?.type ?: AccountType.instagram
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navInflater = fragment.findNavController().navInflater
        navController = fragment.findNavController()
        (toolbar as Toolbar).setNavigationOnClickListener { onSupportNavigateUp() }


        // Only instagram and pinterest set a graph here; any other type leaves the controller
        // without a graph inflated by this method.
        when (activeType) {
            AccountType.instagram -> {
                navController.graph = navInflater.inflate(R.navigation.history_instagram_navigation)
            }
            AccountType.pinterest -> {
                navController.graph = navInflater.inflate(R.navigation.history_pinterest_navigation)
            }
            else -> {}
        }
    }

    /**
     * Back goes through onSupportNavigateUp, so the back key and the up arrow behave the same.
     */
    override fun onBackPressed() {
        onSupportNavigateUp()
    }

    override fun onSupportNavigateUp(): Boolean {

        val navigateUp = if (navController !is NavController) {
            navController.navigateUp()
        } else {
            (navController as NavController).navigateUp()
        }

        // navigateUp returns false when the back stack has nothing left to pop, so the activity
        // finishes instead. The method always returns true to report the event handled.
        if (!navigateUp) {
            finish()
        }

        return true
    }

}
