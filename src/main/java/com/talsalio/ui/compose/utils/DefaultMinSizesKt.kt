/*
 * Passes DefaultMinSizes to Compose defaultMinSize, which applies only where incoming constraints
 * set no minimum.
 */
@file:JvmName("DefaultMinSizesKt")

package com.talsalio.ui.compose.utils

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.ui.Modifier

fun Modifier.defaultMinSize(minSizes: DefaultMinSizes) =
    defaultMinSize(minWidth = minSizes.width, minHeight = minSizes.height)
