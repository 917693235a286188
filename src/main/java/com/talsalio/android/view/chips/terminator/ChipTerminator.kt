package com.talsalio.android.view.chips.terminator

import android.text.Editable
import com.talsalio.android.view.chips.token.Tokenizer

/**
 * Characters that end a chip when typed or pasted, each with how much text it turns into a chip.
 */
interface ChipTerminator {
    val terminators: Map<Char, Int>

    fun addChipTerminator(character: Char, behavior: Int)

    /** The behaviour of every terminator in pasted text, instead of its own. */
    fun setPasteBehavior(behavior: Int)

    /**
     * Turns the text before each terminator in [start, end) of [message] into a chip and removes the
     * terminator. Returns the position after the last chip made, or -1 when none was made.
     */
    fun findAndHandleChipTerminators(
        tokenizer: Tokenizer,
        message: Editable,
        start: Int,
        end: Int,
        automaticallyCheckMultipleChipCreation: Boolean
    ): Int

    companion object {
        /** The whole token around the terminator, up to the next chip, becomes a chip. */
        const val BEHAVIOR_CHIPIFY_CURRENT_TOKEN = 1

        /** The text from the previous chip up to the terminator becomes a chip. */
        const val BEHAVIOR_CHIPIFY_TO_TERMINATOR = 2
    }
}
