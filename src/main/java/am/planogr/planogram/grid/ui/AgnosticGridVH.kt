/*
 * Binds one grid cell to a schedule: setting entity shows the spinner, starts the image load and
 * fills the shared badges and icons, then adds Pinterest-only details when the schedule is a
 * SchedulePinterest. The spinner is hidden by a load callback that detaches itself after either
 * outcome. Instances come only from the Factory, which inflates the given layout or uses a
 * supplied inflater.
 */
package am.planogr.planogram.grid.ui

import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.visible
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.planogram.databinding.AgnosticGridCellBinding
import am.planogr.planogram.utils.extensions.OnImageLoadCallback
import am.planogr.planogram.utils.extensions.imageLoader
import am.planogr.planogram.utils.extensions.onImageLoadCallback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class AgnosticGridVH private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding = AgnosticGridCellBinding.bind(itemView)

    /**
     * Held as a field so every bind reattaches the same object; clearing the image's callback
     * after success or error means the spinner is hidden once per bind.
     */
    private val imageLoadCb = object : OnImageLoadCallback {
        override fun onSuccess() {
            binding.progress.gone()
            binding.image.onImageLoadCallback = null
        }

        override fun onError() {
            binding.progress.gone()
            binding.image.onImageLoadCallback = null
        }
    }

    /**
     * Read when a click happens, not when bound, so it can be set after binding; null makes clicks
     * do nothing.
     */
    var onItemClicked: ((Schedule) -> Unit)? = null
    var entity: AgnosticGridUiModel? = null
        set(value) {
            field = value
            value?.let {
                binding.progress.visible()
                // Common binding runs first, so the type-specific step can override icons set
                // here.
                bindCommon(it.schedule)
                if (it.schedule is SchedulePinterest) bindAsPinterest(it.schedule) else bindAsInstagram(it.schedule)
            }
        }

    private fun bindAsPinterest(schedule: SchedulePinterest) {
        // The video icon shows only for a single-item video; a multi-item schedule gets the multi
        // icon from bindCommon instead.
        binding.imageVideoIcon.visibility = if (schedule.isVideo && !schedule.isMulti()) View.VISIBLE else View.GONE
        binding.meta.update(schedule)
    }

    private fun bindAsInstagram(schedule: Schedule) {
        // No Instagram-specific binding
    }

    private fun bindCommon(schedule: Schedule) {
        // Attached before the load starts, so a load that completes at once still hides the
        // spinner.
        binding.image.onImageLoadCallback = imageLoadCb
        imageLoader {
            load(itemView.context, schedule, binding.image)
        }
        binding.statusBadge.update(schedule)
        binding.autopostBadge.update(schedule)
        binding.imageMultiIcon.visibility = if (schedule.isMulti()) View.VISIBLE else View.GONE
        binding.imageInstagramIcon.visibility =
            if (schedule.isInstagram) View.VISIBLE else View.GONE
        // The listener captures this schedule, so each rebind replaces it with the newly bound
        // one.
        itemView.setOnClickListener {
            onItemClicked?.invoke(schedule)
        }
    }

    companion object Factory {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            @LayoutRes layoutRes: Int,
            inflater: LayoutInflater.(Int) -> View = {
                inflate(layoutRes, parent, false)
            }
        ) : AgnosticGridVH {
            val view = inflater(LayoutInflater.from(parent.context), layoutRes)
            return AgnosticGridVH(view)
        }
    }
}
