/*
 * Appends each FontSpanInfo's text to the end of the given builder in list order and covers only
 * that piece with a CustomTypefaceSpan of its typeface, returning the same builder.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.planogram.view.CustomTypefaceSpan

import android.text.Spanned

import kotlin.jvm.JvmStatic

class SpannableStringBuilder {

    companion object {
        @JvmStatic
        fun appendWithTypeface(
                builder: android.text.SpannableStringBuilder,
                spans: List<FontSpanInfo>
        ): android.text.SpannableStringBuilder {
            spans.forEach {
                val typeSpan =  CustomTypefaceSpan(it.typeface)
                // The start is read before appending, so the span covers just the new text: with
                // length 5 and text "abc", the span is 5 to 8.
                val startIndex = builder.length
                builder.append(it.text)
                builder.setSpan(typeSpan, startIndex, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            return builder
        }
    }
}
