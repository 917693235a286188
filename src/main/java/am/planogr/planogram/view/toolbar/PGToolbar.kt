/*
 * Tracks the TextViews the Toolbar creates for its title and subtitle by matching their text after
 * each set call, together with the gravity last seen or set for each one. After the normal layout
 * pass, a view whose stored gravity is exactly CENTER or CENTER_HORIZONTAL is moved to the middle
 * of the full toolbar width.
 */
package am.planogr.planogram.view.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.GravityInt
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children

/**
 * Toolbar that horizontally centers its title and subtitle views when their gravity
 * is [Gravity.CENTER] or [Gravity.CENTER_HORIZONTAL].
 */
class PGToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Toolbar(context, attrs) {

    private val elementMap = linkedMapOf<Element, TextView?>()
    private val gravityMap = linkedMapOf<Element, Int>()

    /**
     * This runs after super, so the view already shows the text. A null text keeps the earlier
     * entry, no match stores null, and when several TextViews match, the last one wins.
     */
    private fun locateTextView(element: Element, textToSearch: CharSequence?) {
        if (textToSearch == null) return
        elementMap[element] = null
        children.filterIsInstance<TextView>().forEach { textView ->
            if (textView.text == textToSearch) {
                elementMap[element] = textView
                gravityMap[element] = textView.gravity
            }
        }
    }

    /**
     * Does nothing until setTitle has found a title view.
     */
    fun setTitleGravity(@GravityInt gravity: Int) {
        elementMap[Element.Title]?.let { textView ->
            textView.gravity = gravity
            gravityMap[Element.Title] = gravity
            requestLayout()
        }
    }

    fun setSubtitleGravity(@GravityInt gravity: Int) {
        elementMap[Element.Subtitle]?.let { textView ->
            textView.gravity = gravity
            gravityMap[Element.Subtitle] = gravity
            requestLayout()
        }
    }

    override fun setTitle(resId: Int) {
        super.setTitle(resId)
        locateTextView(Element.Title, context.getString(resId))
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        locateTextView(Element.Title, title)
    }

    override fun setSubtitle(resId: Int) {
        super.setSubtitle(resId)
        locateTextView(Element.Subtitle, context.getString(resId))
    }

    override fun setSubtitle(subtitle: CharSequence?) {
        super.setSubtitle(subtitle)
        locateTextView(Element.Subtitle, subtitle)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        elementMap.forEach { (element, textView) ->
            if (textView == null) return@forEach

            // A missing gravity becomes Int.MAX_VALUE, which never equals a centre constant;
            // combined values such as CENTER_HORIZONTAL|TOP do not match either.
            val gravity = gravityMap[element] ?: Int.MAX_VALUE

            if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_HORIZONTAL) {
                // For example, a width of 1080 and a 400 px title give x = 340.
                textView.x = ((width - textView.width) / 2).toFloat()
            }
        }
    }

    enum class Element {
        Title,
        Subtitle
    }
}
