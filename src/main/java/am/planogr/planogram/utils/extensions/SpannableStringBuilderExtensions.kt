/*
 * Runs builderAction on the receiver, then puts a CustomTypefaceSpan from the length before the
 * action to the length after it, and returns the same builder.
 */
@file:JvmName("SpannableStringBuilderKt")

package am.planogr.planogram.utils.extensions

import am.planogr.planogram.view.CustomTypefaceSpan

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned

inline fun SpannableStringBuilder.font(
        typeface: Typeface,
        builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val typeSpan = CustomTypefaceSpan(typeface)
    // Taken before builderAction; if the action appends nothing, the span range is empty.
    val startIndex = length

    builderAction()

    setSpan(typeSpan, startIndex, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
