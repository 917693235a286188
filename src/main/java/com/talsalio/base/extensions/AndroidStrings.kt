/*
 * Turns a string of HTML markup into styled Spanned text, using compact mode.
 */
package com.talsalio.base.extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String.toHtml(): Spanned {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
}
