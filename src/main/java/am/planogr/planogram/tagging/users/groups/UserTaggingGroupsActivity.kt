/*
 * Hosts the user-tagging flow inside a navigation host whose graph starts with this activity's
 * intent extras, including the schedule added by newIntent. The view model is built with the
 * NavigationDispatcher, and every command the dispatcher emits is run here against the
 * NavController and this activity. The toolbar's back button goes to the view model as an event
 * rather than popping the stack directly.
 */
package am.planogr.planogram.tagging.users.groups

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ActivityUserTaggingGroupsBinding
import am.planogr.planogram.tagging.users.groups.list.view.UserTagGroupsViewEvent
import am.planogr.planogram.tagging.users.groups.list.view.UserTagGroupsViewModel
import am.planogr.planogram.tagging.users.groups.list.view.UserTagGroupsViewModelFactory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.talsalio.android.arch.observe
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.schedule.details.data.ScheduleStore

import kotlin.jvm.JvmStatic

class UserTaggingGroupsActivity : BaseToolbarActivity<ActivityUserTaggingGroupsBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityUserTaggingGroupsBinding =
        ActivityUserTaggingGroupsBinding::inflate

    /**
     * Both the view model factory and the observer in onCreate read this one property, so they
     * share a single dispatcher.
     */
    private val navigator by viewModels<NavigationDispatcher>()

    private val viewModel by viewModels<UserTagGroupsViewModel>(
        factoryProducer = { UserTagGroupsViewModelFactory(navigator) }
    )

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        navController = navHostFragment.findNavController()
        // Passing intent.extras gives the graph's start destination the EXTRA_SCHEDULE argument.
        navController.setGraph(R.navigation.user_tagging_navigation, intent.extras)
        // navController must already be assigned, since each command is invoked with it.
        observe(navigator.commands, this) { it.invoke(navController, this) }
        setToolbarTitle(R.string.title_tag_user)
        setNavigationOnClickListener { viewModel.process(UserTagGroupsViewEvent.OnBackPressed) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared ScheduleStore when the activity is destroyed.
        ScheduleStore.clear()
    }

    companion object {

        const val EXTRA_SCHEDULE: String = "schedule"

        @JvmStatic
        fun newIntent(caller: Context?, schedule: Schedule): Intent {
            val intent = Intent(caller, UserTaggingGroupsActivity::class.java)
            intent.putExtra(EXTRA_SCHEDULE, schedule)
            return intent
        }

    }

}
