/*
 * A centered text label on grid items. An unscheduled schedule gets primary-colored text on a
 * light primary background. Status 1 shows "scheduled" in secondary colors, or in error colors
 * when isStatusError is set. Every other schedule hides the label.
 */
package am.planogr.planogram.view.grid

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.R
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors

class GridScheduleImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), GridImageImpl {

    init {
        gravity = Gravity.CENTER
        textAlignment = TEXT_ALIGNMENT_CENTER
        setTextColor(ContextCompat.getColor(context, android.R.color.black))
        text = context.getText(R.string.unscheduled)
        textSize = 11F
        // Visible only in the layout editor preview; at runtime it stays hidden until update.
        visibility = if (isInEditMode) VISIBLE else GONE
    }

    override fun update(schedule: Schedule) {
        when {
            // Tested before status, so an unscheduled schedule never shows the scheduled style
            // even with status 1.
            schedule.isUnscheduled -> {
                visibility = VISIBLE
                text = resources.getText(R.string.status_unscheduled)
                setTextColor(MaterialColors.getColor(this, android.R.attr.colorPrimary))
                setBackgroundColor(ContextCompat.getColor(context, com.talsalio.android.theme.R.color.color_primary_light))
            }
            schedule.status == 1 -> {
                visibility = VISIBLE
                text = resources.getText(R.string.status_scheduled)
                when {
                    // The explicit == true comparison is needed if isStatusError is nullable; a
                    // null value falls through to the secondary colors.
                    schedule.isStatusError == true -> {
                        setTextColor(MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnError))
                        setBackgroundColor(MaterialColors.getColor(this, android.R.attr.colorError))
                    }
                    else -> {
                        setTextColor(MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnSecondary))
                        setBackgroundColor(MaterialColors.getColor(this, android.R.attr.colorSecondary))
                    }
                }
            }
            else -> visibility = GONE
        }
        // The hidden branch keeps the previous text and colors, and the next visible branch
        // overwrites them.
        invalidate()
    }

}
