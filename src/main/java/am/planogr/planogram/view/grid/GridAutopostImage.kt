/*
 * Shows a white autopost icon only for a schedule that is not scheduled, has status 1, and has an
 * eligible autoPost whose error is null or empty; otherwise the view is gone.
 */
package am.planogr.planogram.view.grid

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.R
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class GridAutopostImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), GridImageImpl {

    init {
        setImageResource(R.drawable.ic_autopost_white_24dp)
        // Stays hidden until the first update.
        visibility = GONE
    }

    override fun update(schedule: Schedule) {
        visibility = if (!schedule.isScheduled && schedule.status == 1
            && schedule.autoPost != null && schedule.isAutoPostEligible && TextUtils.isEmpty(
                schedule.autoPost?.error
            )
        ) VISIBLE else GONE
        invalidate()
    }

}
