/*
 * Hosts the comments navigation graph inside a fragment-wrapper layout and sends the toolbar's up
 * action through that graph. navController is lateinit and is assigned only in onCreate, so
 * onSupportNavigateUp must not run before onCreate.
 */
package am.planogr.planogram.comments

import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ActivityFragmentWrapperBinding
import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

class CommentsActivity : BaseToolbarActivity<ActivityFragmentWrapperBinding>() {
    private lateinit var navController: NavController
    override val bindingInflater: (LayoutInflater) -> ActivityFragmentWrapperBinding =
        ActivityFragmentWrapperBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHost = supportFragmentManager
            .findFragmentById(R.id.nav_host) as NavHostFragment
        val navInflater = navHost.findNavController().navInflater
        navController = navHost.findNavController().apply {
            // The graph is inflated and set here in code, so the NavHostFragment only gets its
            // destinations at this point.
            graph = navInflater.inflate(R.navigation.comments_navigation)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // When the controller has nothing left to pop, the activity closes; true is always
        // returned, so the up event counts as handled.
        if (!navController.navigateUp()) finish()
        return true
    }
}
