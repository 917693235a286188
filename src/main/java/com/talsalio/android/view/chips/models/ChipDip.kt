/*
 * Bundles a chip's drawable, its span and its config.
 */
package com.talsalio.android.view.chips.models

import android.text.style.ImageSpan
import com.google.android.material.chip.ChipDrawable
import com.talsalio.android.view.chips.config.ChipConfig

/**
 * Chip display data, it's drawable and span
 */
data class ChipDip(
        val drawable: ChipDrawable,
        val span: ImageSpan,
        val config: ChipConfig = ChipConfig()
){
    /**
     * Returns an empty string when the drawable has no text, so callers never get null.
     */
    val chipText: String
        get() = drawable.text?.toString() ?: ""

}
