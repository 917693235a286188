package com.talsalio.android.color.extensions

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * Black or white, whichever is easier to read on this colour.
 */
@ColorInt
fun @receiver:ColorInt Int.contrastedColor(): Int =
    if (ColorUtils.calculateLuminance(this) > 0.5) Color.BLACK else Color.WHITE
