/*
 * Turns text into a ChipDip: createChip inflates a ChipDrawable, sets its text and bounds, and
 * wraps it in a ChipSpan that carries the config's padding.
 */
package com.talsalio.android.view.chips.models

import android.content.Context
import com.google.android.material.chip.ChipDrawable
import com.talsalio.android.view.chips.config.ChipConfig
import com.talsalio.ui.resources.R

/**
 * Creators for chips.
 */
fun Context.createChip(
        name: CharSequence,
        config: ChipConfig = ChipConfig()
): ChipDip {
    val drawable = ChipDrawable.createFromResource(
            this,
            if (config.showClose) R.xml.input_chip_closeable
            else R.xml.input_chip
    )
    drawable.apply {
        text = name
        // The bounds shift the drawable down by verticalPadding while keeping its intrinsic size.
        setBounds(
                0,
                config.verticalPadding,
                intrinsicWidth,
                intrinsicHeight + config.verticalPadding
        )
    }

    val span = drawable.span().apply {
        horizontalSpacing = config.horizontalPadding
        verticalSpacing = config.verticalPadding
    }
    return ChipDip(drawable, span, config)
}

fun ChipDrawable.span(): ChipSpan{
    return ChipSpan(this)
}

fun ChipSpan.dip(): ChipDip{
    // The wrapped drawable must be a ChipDrawable, and the resulting ChipDip gets the default
    // config.
    return ChipDip(drawable as ChipDrawable, this)
}
