package com.talsalio.android.schedule.details.extensions

import am.planogr.corelib.extensions.lineBreakCount
import am.planogr.corelib.instagram.util.StringUtil
import am.planogr.corelib.manager.SharedPreferencesManager

// Each line break counts as the length of the server-provided replacement, if one is set.
internal fun String.lineBreaksWithReplacements(): Int {
    val lineCount = this.lineBreakCount()
    // With three line breaks and a four-character replacement this returns 12; with no replacement
    // set it returns 3.
    SharedPreferencesManager.getInstance().serverSettings.newLineReplacement?.also { return lineCount * it.length }
    return lineCount
}

internal fun String.hashtags(): Int = StringUtil.countOccurrences('#', this)
internal fun String.mentions(): Int = StringUtil.countOccurrences('@', this)
internal fun String.removeAllHashtags(): String = StringUtil.removeOccurrences("(#\\w+\\d?)", this)
