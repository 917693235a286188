/*
 * Adapts EditScheduleActivity to the activity result API. The input pair supplies the schedule and
 * the edit reason, and the output is the schedule returned under the "updated_schedule" extra.
 */
package am.planogr.planogram.schedule.mvp.view

import am.planogr.corelib.extensions.isAtLeastAndroidT
import am.planogr.corelib.model.Schedule
import am.planogr.planogram.schedule.details.EditScheduleActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.talsalio.android.schedule.details.models.EditReason

class ScheduleResultContract : ActivityResultContract<Pair<Schedule, EditReason>, Schedule?>() {
    override fun createIntent(
        context: Context,
        input: Pair<Schedule, EditReason>
    ): Intent {
        return EditScheduleActivity.newIntent(
            context,
            input.first,
            input.second
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Schedule? {
        // A missing intent or a non-OK result code yields null, and so does an OK result that
        // lacks the extra.
        if (intent != null && resultCode == Activity.RESULT_OK) {
            // From Android 13, the typed getParcelableExtra overload is used; older releases fall
            // back to the deprecated untyped one.
            return if(isAtLeastAndroidT()) {
                intent.getParcelableExtra("updated_schedule", Schedule::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("updated_schedule")
            }
        }
        return null
    }
}
