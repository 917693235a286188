/*
 * A compound view that shows a numeric title, a subtitle and an optional tooltip icon, set up from
 * XML attributes or from its setters. Building it inflates the layout, binds the child views and
 * then applies the styled attributes. A click anywhere on the root sends the current tooltip title
 * and message to onTooltipClicked, but only while the icon is visible.
 */
package am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget

import am.planogr.corelib.extensions.formatted
import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.isVisible
import am.planogr.corelib.extensions.visible
import am.planogr.planogram.R

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

class AnalyzeTooltipTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    internal lateinit var title: AppCompatTextView

    internal lateinit var subtitle: AppCompatTextView

    internal lateinit var tooltip: AppCompatImageView

    private var tooltipMessage: String? = null
    private var tooltipTitle: String? = null

    var onTooltipClicked: ((Tooltip) -> Unit)? = null

    init {
        val root = View.inflate(context, R.layout.analyze_tooltip_textview, this)

        // This must run before the attribute block below, because setSubtitle and setTooltip use
        // the lateinit views.
        initViews(root)
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AnalyzeTooltipTextView)
            val loadedSubtitle = a.getString(R.styleable.AnalyzeTooltipTextView_subtitle)
            setSubtitle(loadedSubtitle)
            // setTooltip assigns this field again only when the text is non-null; a missing
            // attribute hides the icon.
            tooltipMessage = a.getString(R.styleable.AnalyzeTooltipTextView_tooltip)
            setTooltip(tooltipMessage)
            // Falls back to the subtitle when no explicit tooltip title is set
            tooltipTitle = a.getString(R.styleable.AnalyzeTooltipTextView_tooltipTitle)
                ?: loadedSubtitle
            // The TypedArray is recycled only after every attribute has been read from it.
            a.recycle()
        }

        root.setOnClickListener {
            if (tooltip.isVisible) {
                onTooltipClicked?.invoke(
                    Tooltip(
                        title = tooltipTitle,
                        description = tooltipMessage
                    )
                )
            }
        }
    }

    private fun initViews(itemView: View) {
        title = itemView.findViewById(R.id.title)
        subtitle = itemView.findViewById(R.id.subtitle)
        tooltip = itemView.findViewById(R.id.tooltip)
    }

    fun setSubtitle(text: String?) {
        text?.let { subtitle.text = it }
    }

    fun setData(data: Int?) {
        // A null value leaves the previous title unchanged.
        data?.let { title.text = it.formatted(2, rounded = true) }
    }

    fun setTooltip(text: String?) {
        if (text != null) {
            tooltipMessage = text
            tooltip.visible()
        } else {
            tooltip.gone()
        }
    }
}
