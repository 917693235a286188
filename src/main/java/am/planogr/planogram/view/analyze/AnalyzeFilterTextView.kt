/*
 * A single-line text view styled as a filter control, with a bordered background and a small
 * chevron at its end. The chevron is the left-chevron icon rotated by -90 degrees and scaled to
 * 12.px square. Text that overflows is ellipsized at the end.
 */
package am.planogr.planogram.view.analyze

import am.planogr.planogram.R
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.talsalio.android.rotate
import com.talsalio.android.resize
import com.talsalio.android.toDrawable
import com.talsalio.ui.px
import com.talsalio.ui.toBitmap

class AnalyzeFilterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val backgroundFilter = ContextCompat.getDrawable(context, R.drawable.bordered_filter)
        // If any step of this bitmap chain yields null, the chevron is null and no end drawable is
        // shown.
        val chevron = com.talsalio.ui.resources.R.drawable.ic_chevron_left.toBitmap(context)
            ?.rotate(-90f)
            ?.resize(12.px, 12.px)
            ?.toDrawable(context)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        background = backgroundFilter
        setCompoundDrawablesWithIntrinsicBounds(null, null, chevron, null)
    }

}
