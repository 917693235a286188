/*
 * Runs the reels import flow inside a toolbar activity. onCreate starts a navigation graph whose
 * start arguments are the launch intent's extras, which newIntent fills with an optional link and
 * a from-grid flag. Navigation commands from a shared view model are then applied to that graph's
 * controller.
 */
package am.planogr.planogram.instagramimport.reels

import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.Constants
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ActivityInstagramImportReelsBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.arch.observe

class ImportInstagramReelsActivity : BaseToolbarActivity<ActivityInstagramImportReelsBinding>() {

    companion object {
        const val EXTRA_LINK = "link"
        const val EXTRA_FROM_GRID = "from_grid"

        @JvmStatic
        @JvmOverloads
        fun newIntent(
            caller: Context,
            link: String? = null,
            fromGrid: Boolean = false,
        ) =
            Intent(caller, ImportInstagramReelsActivity::class.java).apply {
                putExtra(EXTRA_LINK, link)
                putExtra(EXTRA_FROM_GRID, fromGrid)
            }
    }

    private val navigator: NavigationDispatcher by viewModels()
    /**
     * Set in onCreate before commands are observed, so every command sees an initialized
     * controller.
     */
    private lateinit var navController: NavController

    override val bindingInflater: (LayoutInflater) -> ActivityInstagramImportReelsBinding =
        ActivityInstagramImportReelsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        navController = navHostFragment.findNavController().apply {
            // Passing intent.extras hands EXTRA_LINK and EXTRA_FROM_GRID to the start destination
            // as its arguments.
            setGraph(R.navigation.reels_import_navigation, intent.extras)
        }

        // Each command is a function that is called with the controller and this activity, so it
        // can navigate or use the activity directly.
        observe(navigator.commands, this) {
            it(navController, this)
        }

        // Both destinations count as top-level, so neither shows an Up arrow.
        val appBarConfig = AppBarConfiguration.Builder(setOf(R.id.link_resolver, R.id.drag_n_drop))
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfig)

        setToolbarTitle(title = getString(R.string.import_missing_post))
        setToolbarElevation(Constants.ELEVATION_UP)
    }
}
