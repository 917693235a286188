/*
 * Dumps the logcat buffer into a minute-stamped file, waiting for the process to exit, and returns
 * its Uri or null.
 */
package com.talsalio.devtools

import am.planogr.corelib.extensions.format
import am.planogr.corelib.extensions.now

import android.content.Context
import android.net.Uri

fun Context.generateLogcat(): Uri? {
    val logFileName = "logcat-${now.format("yyyy-MM-dd_HHmm")}.txt"

    return pipeCommandToFile(logFileName) { file ->
        Runtime.getRuntime().exec("logcat -d -f ${file.absolutePath}").also { it.waitFor() }
    }
}
