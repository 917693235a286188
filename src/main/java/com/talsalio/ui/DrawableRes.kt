package com.talsalio.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

/**
 * The drawable resource with this id drawn into a bitmap at its intrinsic size; null when there
 * is no such drawable.
 */
fun Int.toBitmap(context: Context): Bitmap? = AppCompatResources.getDrawable(context, this)?.toBitmap()
