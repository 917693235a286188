/*
 * Text helpers for counting line breaks, testing break characters, and writing a string into the
 * app's files directory, which returns the file's Uri or null on any failure.
 */
@file:JvmName("Strings")

package am.planogr.corelib.extensions

import am.planogr.corelib.utils.FileUtilExt

import android.content.Context
import android.net.Uri

import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * lines() splits on \n, \r\n and \r, so "a\r\nb\nc" gives three lines and a count of 2.
 */
fun String.lineBreakCount(): Int = lines().lastIndex

val Char.isLineBreak: Boolean
    get() = this == '\n' || this.toString() == "\r\n" || this == '\r'

fun String.writeToFile(context: Context, name: String): Uri? = try {
    val path = "${context.filesDir}/$name"
    DataOutputStream(BufferedOutputStream(FileOutputStream(path))).apply {
        writeBytes(this@writeToFile)
    }.close()
    FileUtilExt.getUri(File(path), context)
} catch (ignored: Throwable) {
    null
}
