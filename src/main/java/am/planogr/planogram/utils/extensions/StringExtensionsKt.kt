/*
 * Top-level String extensions for validating text (URLs, emails, integers, null-like values),
 * Base64 and URL encoding, HTML and styled-text conversion, and turning mailto strings into email
 * intents. The file-level JvmName exposes them to Java as static methods of StringExtensionsKt.
 * The companion in StringExtensions delegates to containsWhitespace, isEmail and email. email
 * parses a mailto URI with MailTo and hands the fields to the private newEmailIntent, which builds
 * the ACTION_SEND intent.
 */
@file:JvmName("StringExtensionsKt")

package am.planogr.planogram.utils.extensions

import am.planogr.planogram.fonts.FontHelper
import am.planogr.planogram.view.CustomTypefaceSpan

import android.content.Intent
import android.net.MailTo
import android.net.ParseException
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.Base64
import android.util.Patterns

import androidx.core.text.HtmlCompat
import androidx.core.util.PatternsCompat

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale

inline fun String?.isValidUrl() = this?.let {
    Patterns.WEB_URL.matcher(it).matches()
} ?: false

/**
 * The literal text "null" in any case also counts, so "NULL" returns true while " " returns false.
 */
inline fun String?.isNullEmptyOrNullString() = this == null || this.isEmpty() || this.lowercase(Locale.ROOT) == "null"

inline fun String?.isNotNullOrEmpty() = this.isNullOrEmpty().not()

/**
 * Only the empty string becomes null; whitespace-only text such as " " is returned unchanged.
 */
fun String?.coerceToNull() = when (true) {
    (this?.isEmpty() == true) -> null
    else -> this
}

/**
 * Only the plain space character is checked, so "a\tb" or "a\nb" returns false and null returns
 * false.
 */
fun String?.containsWhitespace() = when (true) {
    (this?.contains(" ") == true) -> true
    else -> false
}

fun String?.isEmail() = this?.let { PatternsCompat.EMAIL_ADDRESS.matcher(it).matches() } ?: false

/**
 * Base64.decode throws IllegalArgumentException on malformed input, and the decoded bytes are read
 * as UTF-8.
 */
fun String.decode(): String = Base64.decode(this, Base64.DEFAULT).toString(Charsets.UTF_8)

/**
 * Base64.DEFAULT wraps the output with line breaks, so the result may contain newlines.
 */
fun String.encode(): String = Base64.encodeToString(this.toByteArray(Charsets.UTF_8), Base64.DEFAULT)


@Throws(UnsupportedEncodingException::class)
fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")

/**
 * URLDecoder also turns "+" into a space, matching what urlEncode produces for spaces.
 */
fun String.urlDecode(): String = URLDecoder.decode(this, "UTF-8")

// Applies the brand font to the first case-insensitive occurrence of "talsalio".
fun String.handleTalsalio(): SpannedString {
    val stringBuilder = SpannableStringBuilder()
    stringBuilder.append(this)
    // The 8 below is the length of "talsalio", so the span covers exactly the first match.
    var spanStartPosition = stringBuilder.indexOf("talsalio", ignoreCase = true)
    if (spanStartPosition >= 0) {
        stringBuilder.setSpan(
            CustomTypefaceSpan(FontHelper.instance.franklinGothicMedium()),
            spanStartPosition,
            spanStartPosition + 8,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    return SpannedString(stringBuilder)
}

/**
 * A string that MailTo cannot parse, such as one without the mailto scheme, yields null instead of
 * throwing.
 */
fun String.email(): Intent? {
    return try {
        with(MailTo.parse(this)) {
            newEmailIntent(to, subject, body, cc)
        }
    } catch (e: ParseException) {
        null
    }
}

/**
 * Only values that fit in an Int count, so "1.5", "" and "3000000000" all return false.
 */
inline fun String?.isNumber() = this?.toIntOrNull()?.toInt() != null

/**
 * Every space becomes U+00A0, so a TextView will not break the line between these words.
 */
inline fun String.withUnbreakableSpaces() = this.replace(" ", "\u00A0")

fun String.toHtml(): Spanned {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
}

/**
 * EXTRA_EMAIL and EXTRA_CC are each given a one-element array, and the type "message/rfc822" marks
 * the content as an email message for the apps that receive it.
 */
private fun newEmailIntent(address: String, subject: String?, body: String?, cc: String?): Intent {
    val intent = Intent(Intent.ACTION_SEND)
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
    intent.putExtra(Intent.EXTRA_TEXT, body)
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    cc?.let { intent.putExtra(Intent.EXTRA_CC, arrayOf(it)) }
    intent.type = "message/rfc822"
    return intent
}

private const val BASE64_SET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" +
        "0123456789+/"
private val RX_BASE64_CLEANR = "[^=" + BASE64_SET + "]".toRegex()
