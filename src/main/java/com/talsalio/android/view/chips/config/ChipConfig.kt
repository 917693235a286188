/*
 * Per-chip layout and behaviour settings; padding and height default to ChipSpan's constants, and
 * close and editing are off.
 */
package com.talsalio.android.view.chips.config

import com.talsalio.android.view.chips.models.ChipSpan

data class ChipConfig(
    val verticalPadding: Int = ChipSpan.CHIP_DEFAULT_SPACING,
    val horizontalPadding: Int = ChipSpan.CHIP_DEFAULT_SPACING,
    val height: Int = ChipSpan.CHIP_DEFAULT_HEIGHT,
    val showClose: Boolean = false,
    val editable: Boolean = false
)
