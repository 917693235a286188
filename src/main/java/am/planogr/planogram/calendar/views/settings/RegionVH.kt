/*
 * Binds one region into a row. Assigning entity writes the title, styling part of it in a medium
 * typeface when a fixed word appears, and wires the row click to report that region through
 * onRegionClick.
 */
package am.planogr.planogram.calendar.views.settings

import am.planogr.planogram.R
import am.planogr.planogram.databinding.CalendarSettingRegionBinding
import am.planogr.planogram.fonts.FontHelper
import am.planogr.planogram.view.CustomTypefaceSpan
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RegionVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = CalendarSettingRegionBinding.bind(itemView)

    var onRegionClick: ((Region) -> Unit)? = null

    var entity: Region? = null
        set(value) {
            field = value
            // A null entity is stored but leaves the previous text and click listener in place.
            value?.let { region ->
                if (region.title.contains("Talsalio", true)) {
                    // Both the check and this search ignore case, so indexOf finds the same match
                    // that contains saw.
                    val indexOf = region.title.indexOf("talsalio", 0, true)
                    val postionSet = 7

                    val spannableStringBuilder = SpannableStringBuilder(region.title)
                    // The span covers seven characters from the match start; for example, a match
                    // at index 4 styles indices 4 through 10.
                    spannableStringBuilder.setSpan(
                        CustomTypefaceSpan(FontHelper.instance.franklinGothicMedium()),
                        indexOf,
                        indexOf + postionSet,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.regionName.text = spannableStringBuilder
                } else {
                    binding.regionName.text = region.title
                }

                itemView.setOnClickListener {
                    onRegionClick?.invoke(region)
                }
            }
        }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, viewType: Int) = RegionVH(
                LayoutInflater.from(parent.context).inflate(R.layout.calendar_setting_region, parent, false)
        )
    }
}
