package com.talsalio.android.color

import android.graphics.Color
import kotlin.random.Random

/**
 * Makes vivid colours: a random hue at high saturation and brightness.
 */
class PGColor(private val random: Random = Random.Default) {

    fun randomColor(): Int = Color.HSVToColor(floatArrayOf(random.nextFloat() * 360f, 0.75f, 0.9f))
}
