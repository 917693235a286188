/*
 * Lets a caller write into a named file in internal storage and returns its Uri; any Throwable,
 * from writing or the Uri lookup, gives null.
 */
package com.talsalio.devtools

import am.planogr.corelib.utils.FileUtilExt

import android.content.Context
import android.net.Uri

import java.io.File

fun Context.pipeCommandToFile(name: String, command: (File) -> Unit): Uri? {
    return try {
        val logFile = File(filesDir.toString() + "/" + name)
        command(logFile)

        FileUtilExt.getUri(logFile, this)
    } catch (exception: Throwable) {
        null
    }
}
