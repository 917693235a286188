/*
 * Draws text onto a copy of a bitmap and saves bitmaps as full-quality JPEG files.
 */
package com.talsalio.android.camera.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.core.content.res.ResourcesCompat
import com.talsalio.android.theme.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

internal fun Bitmap.writeOn(context: Context, text: String): BitmapDrawable {
    // A mutable ARGB_8888 copy is needed for the Canvas; the receiver bitmap is left unchanged.
    val bitmap = copy(Bitmap.Config.ARGB_8888, true)

    val paint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.BLACK
        // The text size is a third of the height, so a 300 px tall bitmap gets 100 px text.
        textSize = bitmap.height.div(3).toFloat() // Text Size
        typeface = ResourcesCompat.getFont(context, R.font.franklin_gothic_regular)
    }
    // Integer division sets the baseline: width 1000 gives x = 250 - 100 = 150, and height 300
    // gives y = 150 + 30 = 180.
    Canvas(bitmap)
        .drawText(
            text,
            ((bitmap.width / 4 - bitmap.width / 10).toFloat()), // X Position
            (bitmap.height / 2 + bitmap.height / 10).toFloat(), // Y Position
            paint)

    return BitmapDrawable(context.resources, bitmap)
}

internal fun Bitmap.saveTo(file: File): Uri {
    try {
        val output: OutputStream = FileOutputStream(file)
        output.use {
            compress(Bitmap.CompressFormat.JPEG, 100, output)
            output.flush()
        }
    } catch (e: IOException) {
        // An IOException is printed and swallowed, and the URI is still built from the path.
        e.printStackTrace()
    }

    return Uri.parse(file.absolutePath)
}
