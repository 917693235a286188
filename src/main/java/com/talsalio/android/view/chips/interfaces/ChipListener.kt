/*
 * Chip change callbacks: insert and remove accept several chips, and edit passes the old and new
 * chip.
 */
package com.talsalio.android.view.chips.interfaces

import com.talsalio.android.view.chips.models.ChipDip

interface ChipListener{
    fun onChipInserted(vararg chip: ChipDip)
    fun onChipRemoved(vararg chip: ChipDip)
    fun onChipEdited(existingChip: ChipDip, updated: ChipDip)
}
