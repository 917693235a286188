/*
 * Shows a title, a summary, colors and pin metrics for a Pinterest schedule, choosing the style
 * from whether it is posted, scheduled or neither. For any schedule, update then sets the
 * container's own visibility through a coroutine on the main dispatcher. The title and summary
 * setters hide their text view when the text is blank.
 */
package am.planogr.planogram.view.grid

import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.planogram.databinding.GridImageMetaContainerBinding
import am.planogr.planogram.fonts.FontHelper
import am.planogr.planogram.utils.extensions.isNullEmptyOrNullString
import am.planogr.planogram.view.CustomTypefaceSpan
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GridImageMetadataContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), GridImageImpl, CoroutineScope {

    /**
     * A getter, so it reads scope on each access and does not depend on scope being declared
     * later.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Inflates the layout directly into this container (attachToRoot is true).
     */
    private val binding = GridImageMetaContainerBinding.inflate(LayoutInflater.from(context), this, true)

    override fun update(schedule: Schedule) {
        if (schedule is SchedulePinterest) {
            // The default colors of 0 are fully transparent ARGB values.
            data class Result(
                val title: String? = null,
                val summary: Spannable? = null,
                @ColorInt val bgColor: Int = 0,
                @ColorInt val textColor: Int = 0
            )

            // Destructuring follows constructor order: title, summary, bgColor, textColor.
            val (title, summary, bgColor, textColor) = when {
                /**
                 * isPosted is tested first, so a schedule that is both posted and scheduled gets
                 * the posted style.
                 */
                schedule.isPosted -> {
                    Result(
                        title = schedule.board?.name,
                        summary = SpannableString(schedule.getFormattedScheduleDate()),
                        bgColor = ContextCompat.getColor(context, am.planogr.corelib.R.color.transparent),
                        textColor = ContextCompat.getColor(context, com.talsalio.android.theme.R.color.color_on_surface)
                    )
                }
                schedule.isScheduled -> {
                    // The span end of 14 is the length of "scheduled for ". An error status
                    // switches to a red background with white text; otherwise the background is
                    // transparent and the text uses the on-surface color.
                    Result(title = schedule.board?.name,
                        summary = SpannableStringBuilder("scheduled for ${schedule.getFormattedScheduleDate()}").apply {
                            // italic font over the "scheduled for " prefix
                            setSpan(CustomTypefaceSpan(FontHelper.instance.freightBigProItalicSemibold()),
                                0,
                                14,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                        },
                        bgColor = if (schedule.isStatusError) ContextCompat.getColor(context, am.planogr.planogram.R.color.colorPGRed) else ContextCompat.getColor(
                            context, am.planogr.corelib.R.color.transparent
                        ), textColor = if (schedule.isStatusError) ContextCompat.getColor(context, com.talsalio.android.theme.R.color.colorWhite) else ContextCompat.getColor(
                            context, com.talsalio.android.theme.R.color.color_on_surface
                        ))
                }
                else -> {
                    // Neither posted nor scheduled: a null title and summary hide both text views,
                    // and both colors are transparent.
                    Result()
                }
            }
            setBackgroundColor(bgColor)
            setTitle(title)
            // summary is Spannable?, so this picks the Spannable overload.
            setSummary(summary)
            setTextColor(textColor)

            displayImpressions(schedule)
        }

        // This runs for every schedule type. Dispatchers.Main posts the block, so visibility
        // changes after update returns. It is gone unless the schedule is scheduled or posted.
        launch { visibility = if (!schedule.isScheduled && !schedule.isPosted) GONE else VISIBLE }
    }

    fun setTextColor(@ColorInt textColor: Int) {
        binding.title.setTextColor(textColor)
        binding.summary.setTextColor(textColor)
    }

    fun setTitle(title: String?) {
        // The title view is hidden whenever isNullEmptyOrNullString is true for the text.
        binding.title.visibility = if (!title.isNullEmptyOrNullString()) VISIBLE else GONE
        binding.title.text = title
    }

    fun setSummary(summary: String?) {
        binding.summary.visibility = if (!summary.isNullEmptyOrNullString()) VISIBLE else GONE
        binding.summary.text = summary
    }

    fun setSummary(summary: Spannable?) {
        // A null summary becomes a null String before the check, which hides the view.
        binding.summary.visibility = if (!summary?.toString().isNullEmptyOrNullString()) VISIBLE else GONE
        binding.summary.text = summary
    }

    fun displayImpressions(schedule: Schedule) {
        if (schedule is SchedulePinterest) {
            // Clears earlier metrics first, so a reused view does not keep values from a previous
            // schedule.
            binding.pinMetricsContainer.metrics = null
            binding.pinMetricsContainer.visibility = GONE

            if (schedule.metrics != null) {
                // wrap is set before the metrics are assigned.
                binding.pinMetricsContainer.wrap = true
                binding.pinMetricsContainer.metrics = schedule.metrics
                binding.pinMetricsContainer.visibility = VISIBLE
            }
        } else {
            // update only calls this for Pinterest schedules, but outside callers can pass others,
            // which hides the metrics.
            binding.pinMetricsContainer.visibility = GONE
        }
    }
}
