/*
 * Compound header view that inflates its tooltip layout into itself and shows a title read from
 * XML attributes. A tooltip message is read the same way. A click on the view hands both strings
 * to a caller-set callback as a Tooltip.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets

import am.planogr.planogram.R
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.Tooltip
import am.planogr.planogram.databinding.AnalyzeWidgetHeaderTooltipBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

class WidgetHeaderToolTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = AnalyzeWidgetHeaderTooltipBinding.inflate(LayoutInflater.from(context), this, true)
    private var tooltipTitle: String? = null
    private var tooltipMessage: String? = null

    var onTooltipClicked: ((Tooltip) -> Unit)? = null

    init {
        // When attrs is null, as in code-only construction, title and message stay null. The label
        // then gets null text and clicks send a Tooltip holding nulls.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.WidgetHeaderToolTipView)
            tooltipMessage = typedArray.getString(R.styleable.WidgetHeaderToolTipView_tooltipMessage)
            tooltipTitle = typedArray.getString(R.styleable.WidgetHeaderToolTipView_title)
            // Both strings are already copied out, so the typed array can be recycled here.
            typedArray.recycle()
        }
        binding.label.setText(tooltipTitle)
        setupListeners()
    }

    private fun setupListeners() {
        binding.root.setOnClickListener {
            // The callback is read on every click, so it can be set or replaced after
            // construction; with no callback set, a click does nothing.
            onTooltipClicked?.invoke(Tooltip(tooltipTitle, tooltipMessage))
        }
    }
}
