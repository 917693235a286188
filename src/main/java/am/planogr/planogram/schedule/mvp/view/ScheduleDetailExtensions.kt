/*
 * Opens the user tagging screen for a schedule. A feature flag, read inside a lifecycle coroutine,
 * chooses between the groups activity and the profile tagging activity.
 */
@file:JvmName("ScheduleDetailExtensions")

package am.planogr.planogram.schedule.mvp.view

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.tagging.users.groups.UserTaggingGroupsActivity
import am.planogr.planogram.tagging.users.view.ProfileTaggingActivity
import androidx.lifecycle.lifecycleScope
import com.talsalio.di.ComponentLazy
import com.talsalio.flags.di.FlagsComponent
import kotlinx.coroutines.launch

internal fun ScheduleDetailActivity.navigateToUserTagging(schedule: Schedule, requestCode: Int) {
  // The flag is read in a coroutine tied to the activity lifecycle, so no screen is started once
  // that scope is cancelled.
  lifecycleScope.launch {
    val flagsComponent: FlagsComponent by ComponentLazy(FlagsComponent::class)
    flagsComponent.flags.run {
      val isEnabled = getModification<Boolean>("enable_user_tagging_groups", false, true)

      if(isEnabled) {
        startActivityForResult(
          UserTaggingGroupsActivity.newIntent(this@navigateToUserTagging, schedule),
          requestCode
        )
      } else {
        // Both branches use the caller's requestCode, so the result from either screen comes back
        // under it.
        startActivityForResult(
          ProfileTaggingActivity.newIntent(this@navigateToUserTagging, schedule),
          requestCode
        )
      }
    }
  }
}
