package com.talsalio.android.view.chips.token

import android.text.Editable
import android.text.Spanned
import com.talsalio.android.view.chips.config.ChipConfig
import com.talsalio.android.view.chips.models.ChipDip

/**
 * Turns text into chips and finds the chips in a text.
 */
interface Tokenizer {
    /** Redraws every chip of [text] with [config], which later chips use too. */
    fun applyConfiguration(text: Editable?, config: ChipConfig)

    /** [text] as one chip. */
    fun terminateToken(text: CharSequence, data: Any?): CharSequence

    /** The chips that overlap [start, end) of [text], in text order. */
    fun findAllChips(start: Int, end: Int, text: Spanned): List<ChipDip>

    fun findChipStart(chip: ChipDip, text: Spanned): Int
    fun findChipEnd(chip: ChipDip, text: Spanned): Int

    /** Leaves the chip's text in [text] as plain text. */
    fun revertChipToToken(chip: ChipDip, text: Editable)

    /** Removes the chip and its text from [message]. */
    fun deleteChip(chip: ChipDip, message: Editable)
}
