package am.planogr.planogram.utils.extensions

import am.planogr.planogram.R
import am.planogr.planogram.view.spans.CenteredImageSpan

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.talsalio.ui.px

/**
 * Replace the first occurrence of each platform logo.
 * Platform logos have format :[name]:
 * [:ig:] code for instagram
 * @see R.drawable.ic_instagram_vector_black_24dp
 * [:pin:] code for pinterest
 * @see R.drawable.ic_pinterest
 */
fun SpannedString.replacePlatformLogos(
    context: Context,
    iconTint: Int = context.getColorFromAttr(android.R.attr.colorControlNormal)): SpannedString {
    // 14 is passed through getPx for both width and height of each icon.
    val dimen = 14
    val igDrawable = ContextCompat.getDrawable(context, R.drawable.ic_instagram_vector_black_24dp)
    igDrawable?.setBounds(0, 0, dimen.px, dimen.px)
    igDrawable?.tint(iconTint)
    val pinDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pinterest)
    pinDrawable?.setBounds(0, 0, dimen.px, dimen.px)
    pinDrawable?.tint(iconTint)
    val ssb = SpannableStringBuilder()
            .append(this)
    val spanned = ssb as Spanned
    // indexOf finds only the first occurrence of each code, so later ones stay as plain text.
    val igIndex = spanned.indexOf(":ig:")
    val pinIndex = spanned.indexOf(":pin:")
    if (igIndex >= 0 && igDrawable != null) {
        val centeredSpan =
                CenteredImageSpan(igDrawable, DynamicDrawableSpan.ALIGN_BASELINE)
        // The span covers the code's characters. The text keeps them and the image is drawn in
        // their place.
        ssb.setSpan(centeredSpan, igIndex, igIndex + ":ig:".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    if (pinIndex >= 0 && pinDrawable != null) {
        val centeredSpan =
                CenteredImageSpan(pinDrawable, DynamicDrawableSpan.ALIGN_BASELINE)
        ssb.setSpan(centeredSpan, pinIndex, pinIndex + ":pin:".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    // ssb and spanned are the same builder, so the spans set above are carried into the result.
    return SpannedString(spanned)
}


/**
 * Pads Spannable with invisible zeros to the given length starting from the beginning.
 */
fun Spannable.padWithInvisibleZeros(count: Int): Spannable {
    // Returns unchanged when it is already at least count long. For example, "7" with count 3
    // gives "007" with the first two zeros transparent.
    val padTimes = count - this.length
    if (padTimes <= 0) {
        return this
    }
    // padStart builds a plain sequence, so spans already on the receiver are not kept.
    val changedText = this.padStart(count, '0')
    val ssb = SpannableStringBuilder(changedText)
    // Only the added zeros, from 0 to padTimes, are hidden.
    ssb.setSpan(ForegroundColorSpan(Color.TRANSPARENT), 0, padTimes, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return ssb
}
