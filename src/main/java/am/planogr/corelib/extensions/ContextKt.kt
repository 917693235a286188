/*
 * Returns the text of the first clip item when the primary clip is plain text and the whole text
 * matches the pattern, and null otherwise.
 */
@file:JvmName("ContextKt")

package am.planogr.corelib.extensions

import android.content.ClipDescription.MIMETYPE_TEXT_PLAIN
import android.content.ClipboardManager
import android.content.Context

import java.util.regex.Pattern

fun Context.checkClipboard(matcher: Pattern = Pattern.compile(".*")): String? {
    val clipboard = getSystemService(ClipboardManager::class.java) ?: return null

    if (clipboard.hasPrimaryClip() == false) return null
    if (clipboard.primaryClipDescription?.hasMimeType(MIMETYPE_TEXT_PLAIN) != true) return null

    return clipboard.primaryClip?.getItemAt(0)?.let {
        // matches must cover the whole text, so with the default pattern, text containing a line
        // break fails because the dot does not match line terminators.
        if (matcher.matcher(it.text).matches()) {
            it.text.toString()
        } else null
    }
}
