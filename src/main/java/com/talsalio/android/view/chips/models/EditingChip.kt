/*
 * A chip being edited, with its start and end offsets and a deleted flag.
 */
package com.talsalio.android.view.chips.models

data class EditingChip(
        val chipDip: ChipDip, val start: Int, val end: Int, val deleted: Boolean = false
)
