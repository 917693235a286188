/*
 * Binds one time slot of the quick-schedule carousel to a recycled cell. All the work happens when
 * entity is assigned: it resets the optional badges, then chooses the enabled and clickable state,
 * text color, background and badges from the slot's editing, selectable, selected, scheduled and
 * recommended flags, and finally sets up the delete and cell click handlers. The two private
 * helpers only reveal badges during that pass. onClick and onDelete are read when a tap happens,
 * so they can be set before or after entity.
 */
package am.planogr.planogram.schedule.quick.view.carousel

import am.planogr.corelib.extensions.format
import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.invisible
import am.planogr.corelib.extensions.visible
import am.planogr.corelib.model.QuickScheduleTime
import am.planogr.planogram.R
import am.planogr.planogram.databinding.QsCarouselCellBinding
import am.planogr.planogram.utils.extensions.getColorFromAttr
import am.planogr.planogram.utils.extensions.tint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.talsalio.shared.data.AccountType
import com.talsalio.android.theme.R as ExtThemeResources
import com.talsalio.ui.resources.R as ExtCoreResources

class QuickScheduleVH private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = QsCarouselCellBinding.bind(itemView)
    var entity: QuickScheduleTime? = null
        set(value) {
            // Assigning null only stores it. The views keep whatever the previous slot left, and
            // no listeners change.
            field = value
            value?.apply {
                binding.run {
                    time.text = value.time.format("h:mm a")
                    // While editing, every cell is enabled but recommended times cannot be toggled.
                    itemView.isEnabled = if (editing) true else selectable
                    // isClickable decides below whether the cell gets a click listener. isEnabled
                    // drives the dimmed alpha, the disabled background and the grey recommender
                    // tint.
                    itemView.isClickable = if (editing) !recommended else selectable
                    // Every badge and the delete button are hidden on each bind, because a
                    // recycled holder keeps the views of its last slot. The branches below only
                    // turn things back on.
                    metadata.gone()
                    signifyScheduled.gone()
                    recommendedProvider.gone()
                    removeQs.invisible()
                    if (itemView.isEnabled)
                        time.alpha = 1f
                    else
                        time.alpha = 0.3f
                    time.setTextColor(itemView.context.getColorFromAttr(android.R.attr.colorControlNormal))
                    // For a non-selectable slot, only the recommender badge can appear. The
                    // background follows isEnabled, so while editing (which forces enabled) the
                    // slot gets the normal border instead of the disabled one.
                    if (!selectable) {
                        if (recommended) {
                            handleRecommender(
                                value,
                                disabled = !itemView.isEnabled,
                            )
                        }
                        if (itemView.isEnabled)
                            cell.background = ContextCompat.getDrawable(itemView.context, R.drawable.qs_carousel_border)
                        else
                            cell.background = ContextCompat.getDrawable(itemView.context, R.drawable.qs_carousel_disabled)
                    } else {
                        // A slot that is both recommended and scheduled shows the recommender
                        // badge when selected but the scheduled marker when unselected, because
                        // the two when blocks check the flags in opposite order.
                        if (selected) {
                            when {
                                recommended -> handleRecommender(value)
                                scheduled -> handledScheduled()
                            }
                            time.setTextColor(ContextCompat.getColor(itemView.context, ExtThemeResources.color.color_on_primary))
                            cell.background = ContextCompat.getDrawable(itemView.context, R.drawable.qs_carousel_selected)
                        } else {
                            when {
                                scheduled -> {
                                    handledScheduled()
                                    time.setTextColor(ContextCompat.getColor(itemView.context, ExtThemeResources.color.color_on_secondary))
                                    cell.background = ContextCompat.getDrawable(itemView.context, R.drawable.qs_carousel_scheduled)
                                }
                                recommended -> {
                                    handleRecommender(value)
                                    cell.background = ContextCompat.getDrawable(itemView.context, R.drawable.qs_carousel_border)
                                }
                                else -> cell.background = ContextCompat.getDrawable(itemView.context, R.drawable.qs_carousel_border)
                            }
                        }
                    }
                    // The delete button becomes visible only for deletable slots. Otherwise it
                    // stays invisible from the reset, and any earlier listener is cleared.
                    removeQs.apply {
                        if (value.deletable) {
                            visible()
                            setOnClickListener {
                                onDelete?.invoke(value)
                            }
                        } else
                            setOnClickListener(null)
                    }
                    if (itemView.isClickable)
                        cell.setOnClickListener {
                            // The second argument is the requested new selection: a selected slot
                            // reports false, and an unselected one reports true.
                            onClick?.invoke(value, selected.not())
                        }
                    else
                        cell.setOnClickListener(null)
                }
            }
        }

    /**
     * Reveals the metadata row and the scheduled marker, both of which were hidden at the start of
     * the bind.
     */
    private fun handledScheduled() {
        binding.run {
            metadata.visible()
            signifyScheduled.visible()
        }
    }

    /**
     * The pinterest account type gets the pin drawable, and every other type gets the other icon.
     * The tint is checked in order, so disabled wins: a disabled slot that is also selected stays
     * grey.
     */
    private fun handleRecommender(qs: QuickScheduleTime, disabled: Boolean = false) {
        binding.run {
            metadata.visible()
            recommendedProvider.setImageDrawable(
                ContextCompat.getDrawable(
                    recommendedProvider.context,
                    when (qs.recommender) {
                        AccountType.pinterest -> R.drawable.ic_pin
                        else -> ExtCoreResources.drawable.ic_instagram
                    }
                )?.tint(
                    recommendedProvider.context,
                    when {
                        disabled -> R.color.qs_recommender_disabled
                        qs.scheduled || qs.selected -> ExtThemeResources.color.color_on_secondary
                        else -> ExtThemeResources.color.color_control_normal

                    }
                )
            )
            recommendedProvider.visible()
        }
    }

    var onClick: ((QuickScheduleTime, Boolean) -> Unit)? = null
    var onDelete: ((QuickScheduleTime) -> Unit)? = null

    companion object Factory {
        /**
         * viewType is ignored because every slot uses one layout. The cell is inflated against
         * parent for its layout params but not attached, since RecyclerView attaches it itself.
         */
        fun create(parent: ViewGroup, @Suppress("UNUSED_PARAMETER") viewType: Int) = QuickScheduleVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.qs_carousel_cell,
                parent,
                false
            )
        )
    }

}
