/*
 * Works out and corrects photo orientation, and measures image dimensions. rotateImageIfNeeded
 * asks getImageOrientation, which tries the EXIF tag first and falls back to the media store. The
 * media store lookup may insert a new row for the path when none exists. decodeExifOrientation and
 * computeExifOrientation map between EXIF orientation codes and matrices or rotation-plus-mirror
 * pairs. The size helpers read EXIF dimensions and fall back to decoding only the bitmap bounds.
 */
package com.talsalio.android.camera.internal

import am.planogr.corelib.operators.Tuple2
import am.planogr.corelib.utils.FileUtils
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Post-operations apply in order, so for TRANSPOSE and TRANSVERSE the flip happens before the
 * rotation; an unknown code is logged and the identity matrix is returned.
 */
internal fun decodeExifOrientation(exifOrientation: Int) = Matrix().apply {
    when (exifOrientation) {
        // Identity
        ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_UNDEFINED -> Unit

        // Horizontal flip
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> postScale(-1f, 1f)

        // 180° rotation
        ExifInterface.ORIENTATION_ROTATE_180 -> postRotate(180f)

        // Vertical flip
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> postScale(1f, -1f)

        // Horizontal flip then 270° rotation
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            postScale(-1f, 1f)
            postRotate(270f)
        }

        // 90° rotation
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            postRotate(90f)
        }

        // Horizontal flip then 90° rotation
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            postScale(-1f, 1f)
            postRotate(90f)
        }

        // 270° rotation
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            postRotate(270f)
        }
        else -> LogInstrumentation.e("exif", "Invalid orientation: $exifOrientation")
    }
}

/**
 * When image is null, the bitmap is decoded from photoPath. If a transform fails, the untransformed
 * bitmap is returned. Any other failure returns null.
 */
internal fun rotateImageIfNeeded(image: Bitmap?, context: Context, photoPath: String): Bitmap? {
    return try {
        // An exception thrown during the media store fallback ends up in the outer catch, and the
        // function returns null.
        val orientation = getImageOrientation(context, photoPath)
        val bitmap = image ?: BitmapFactoryInstrumentation.decodeFile(photoPath, BitmapFactory.Options())
        // Only three rotations and TRANSVERSE are corrected; every other orientation returns the
        // bitmap as it is.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                try {
                    // If decodeFile returned null, the !! in rotateBitmap throws, and this catch
                    // returns that same null.
                    rotateBitmap(bitmap, 180f)
                } catch (e: Exception) {
                    e.printStackTrace()
                    bitmap
                }
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                try {
                    rotateBitmap(bitmap, 90f)
                } catch (e: Exception) {
                    e.printStackTrace()
                    bitmap
                }
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                try {
                    rotateBitmap(bitmap, 270f)
                } catch (e: Exception) {
                    e.printStackTrace()
                    bitmap
                }
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                try {
                    // flipBitmap applies a horizontal flip and then a 90° rotation, the same as
                    // decodeExifOrientation's TRANSVERSE matrix.
                    flipBitmap(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                    bitmap
                }
            }
            else -> {
                bitmap
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

internal fun getImageOrientation(context: Context, imagePath: String): Int {
    val result = getOrientationFromExif(imagePath)
    // ExifInterface.ORIENTATION_NORMAL is 1, so a normal tag counts as found. A missing tag
    // defaults to NORMAL, so the media store is consulted only after an IOException or an unlisted
    // tag value.
    if (result > 0) {
        return result
    }
    return getOrientationFromMediaStore(context, imagePath)
}

private fun getOrientationFromExif(imagePath: String): Int {
    return try {
        val exifInterface = ExifInterface(imagePath)
        val orientation = exifInterface.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        // Only these five codes pass through; the flips, TRANSPOSE and UNDEFINED (0) all become
        // -1.
        return when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> ExifInterface.ORIENTATION_NORMAL
            ExifInterface.ORIENTATION_ROTATE_90 -> ExifInterface.ORIENTATION_ROTATE_90
            ExifInterface.ORIENTATION_ROTATE_180 -> ExifInterface.ORIENTATION_ROTATE_180
            ExifInterface.ORIENTATION_ROTATE_270 -> ExifInterface.ORIENTATION_ROTATE_270
            ExifInterface.ORIENTATION_TRANSVERSE -> ExifInterface.ORIENTATION_TRANSVERSE
            else -> -1
        }
    } catch (ex: IOException) {
        LogInstrumentation.d("camera-exif", "Unable to get image exif orientation")
        -1
    }
}

private fun getOrientationFromMediaStore(context: Context, imagePath: String): Int {
    val imageUri = getImageContentUri(context, imagePath)
    imageUri ?: return -1
    val contentResolver: ContentResolver = context.contentResolver
    var cursor: Cursor? = null
    return try {
        cursor = contentResolver.query(imageUri, arrayOf(MediaStore.Images.ImageColumns.ORIENTATION), null, null, null)
        // The column holds degrees: 90 becomes ROTATE_90, any unlisted value including 0 becomes
        // NORMAL, and no row gives -1.
        if (cursor != null && cursor.moveToFirst()) when (cursor.getInt(0)) {
            90 -> ExifInterface.ORIENTATION_ROTATE_90
            180 -> ExifInterface.ORIENTATION_ROTATE_180
            270 -> ExifInterface.ORIENTATION_ROTATE_270
            else -> ExifInterface.ORIENTATION_NORMAL
        } else -1
    } finally {
        // The finally block closes the cursor even when the query throws; the exception itself
        // propagates to the caller.
        cursor?.close()
    }
}

private fun getImageContentUri(context: Context, photoPath: String): Uri? {
    var uri: Uri? = null
    try {

        // Finds the image row whose DATA column equals the file path.
        val cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.ImageColumns._ID),
            MediaStore.Images.ImageColumns.DATA + "=? ",
            arrayOf(photoPath),
            null)

        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(0)
            cursor.close()
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id))
        } else {
            cursor?.close()
            // If no row matches but the file exists, a new media store row is inserted for the
            // path, and its URI (possibly null) is used.
            if (File(photoPath).exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, photoPath)
                uri = context.contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }
        }

    } catch (e: Exception) {
        // Any failure is printed and leaves uri null, which makes the media store fallback return
        // -1.
        e.printStackTrace()
    }

    return uri
}

internal fun rotateBitmap(source: Bitmap?, angle: Float): Bitmap? {
    val matrix = Matrix()
    matrix.postRotate(angle)
    // A 90 or 270 degree angle swaps width and height in the result; a null source throws at !!.
    return Bitmap.createBitmap(source!!, 0, 0, source.width, source.height, matrix, true)
}

internal fun flipBitmap(src: Bitmap?): Bitmap? {
    val matrix = Matrix().apply {
        postScale(-1f, 1f)
        postRotate(90f)
    }
    return Bitmap.createBitmap(src!!, 0, 0, src.width, src.height, matrix, true)
}

internal fun getImageSize(context: Context, uri: Uri): Triple<Int, Int, Long> {
    val path = FileUtils.getPath(context, uri)
    val file = File(path)
    val size = file.length()
    // The third value is the file length in bytes, which File.length reports as 0 when the file is
    // missing.
    val ei: ExifInterface = ExifInterface(file)
    val width = ei.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, -1)
    val height = ei.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, -1)

    // The bitmap fallback is used only when both EXIF dimensions are non-positive.
    return if (width <= 0 && height <= 0) {
        val sizeUsingBitmap = getImageSizeUsingBitmap(context, uri)
        Triple(sizeUsingBitmap._1, sizeUsingBitmap._2, size)
    } else {
        Triple(width, height, size)
    }
}

@Throws(FileNotFoundException::class)
internal fun getImageSizeUsingBitmap(context: Context, uri: Uri): Tuple2<Int, Int> {
    val options = BitmapFactory.Options()
    // With inJustDecodeBounds, only outWidth and outHeight are filled and no pixels are allocated;
    // a failed decode leaves them at -1.
    options.inJustDecodeBounds = true
    context.contentResolver.openInputStream(uri).use { BitmapFactoryInstrumentation.decodeStream(it, null, options) }
    val width = options.outWidth
    val height = options.outHeight
    return Tuple2(width, height)
}

fun getSmallestDivisor(
    originalWidth: Int, originalHeight: Int, targetSize: Int
): Int {
    // For 1920×1080 the gcd is 120, so a targetSize of 480 returns 4. If both sizes are 0, the gcd
    // is 0 and the division throws ArithmeticException.
    val smallestCommonDivisor: Int = gcd(originalWidth, originalHeight)
    return targetSize / smallestCommonDivisor
}

internal fun gcd(p: Int, q: Int): Int {
    // Euclid's algorithm: gcd(1920, 1080) recurses through (1080, 840), (840, 240) and (240, 120)
    // to (120, 0), giving 120.
    return if (q == 0) p else gcd(q, p % q)
}

/**
 * This is the inverse of decodeExifOrientation for 0, 90, 180 and 270 degrees; any other angle
 * gives UNDEFINED.
 */
internal fun computeExifOrientation(rotationDegrees: Int, mirrored: Boolean) = when {
    rotationDegrees == 0 && !mirrored -> ExifInterface.ORIENTATION_NORMAL
    rotationDegrees == 0 && mirrored -> ExifInterface.ORIENTATION_FLIP_HORIZONTAL
    rotationDegrees == 180 && !mirrored -> ExifInterface.ORIENTATION_ROTATE_180
    rotationDegrees == 180 && mirrored -> ExifInterface.ORIENTATION_FLIP_VERTICAL
    rotationDegrees == 90 && !mirrored -> ExifInterface.ORIENTATION_ROTATE_90
    rotationDegrees == 90 && mirrored -> ExifInterface.ORIENTATION_TRANSPOSE
    rotationDegrees == 270 && mirrored -> ExifInterface.ORIENTATION_TRANSVERSE
    rotationDegrees == 270 && !mirrored -> ExifInterface.ORIENTATION_ROTATE_270
    else -> ExifInterface.ORIENTATION_UNDEFINED
}
