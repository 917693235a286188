/*
 * Scans part of an editable message for configured terminator characters and turns the text before
 * or around each one into a chip through the given tokenizer. Terminators are kept in a map from
 * character to behaviour, and an optional paste behaviour replaces every terminator's own
 * behaviour when the caller asks for it.
 */
package com.talsalio.android.view.chips.terminator

import android.text.Editable
import com.talsalio.android.view.chips.terminator.ChipTerminator.Companion.BEHAVIOR_CHIPIFY_CURRENT_TOKEN
import com.talsalio.android.view.chips.token.Tokenizer

class DefaultChipTerminator : ChipTerminator {
    override val terminators = mutableMapOf<Char, Int>()
    private var pasteBehavior: Int? = null

    override fun addChipTerminator(character: Char, behavior: Int) {
        terminators[character] = behavior
    }

    override fun setPasteBehavior(behavior: Int) {
        pasteBehavior = behavior
    }

    override fun findAndHandleChipTerminators(
        tokenizer: Tokenizer,
        message: Editable,
        start: Int,
        end: Int,
        automaticallyCheckMultipleChipCreation: Boolean
    ): Int {
        var index = start
        var limit = end
        var selection = -1
        // The length check is needed because each terminator found is deleted, so the message can
        // end before the original limit.
        while (index < limit && index < message.length) {
            val behavior = terminators[message[index]]
            if (behavior == null) {
                index++
                continue
            }
            // The terminator is removed first, so the chip positions found next match the text
            // without it.
            message.delete(index, index + 1)
            limit--
            val chips = tokenizer.findAllChips(0, message.length, message)
            // The token starts at the end of the last chip ending at or before the terminator, or
            // at 0.
            val tokenStart = chips.map { tokenizer.findChipEnd(it, message) }.filter { it <= index }.maxOrNull() ?: 0
            // Example: "ab,c" with ',' as BEHAVIOR_CHIPIFY_TO_TERMINATOR makes "ab" a chip and
            // returns 2; as BEHAVIOR_CHIPIFY_CURRENT_TOKEN it chips "abc" and returns 3.
            val tokenEnd = when (if (automaticallyCheckMultipleChipCreation) pasteBehavior ?: behavior else behavior) {
                BEHAVIOR_CHIPIFY_CURRENT_TOKEN ->
                    chips.map { tokenizer.findChipStart(it, message) }.filter { it >= index }.minOrNull() ?: message.length
                else -> index
            }
            val chip = tokenizer.terminateToken(message.subSequence(tokenStart, tokenEnd), null)
            message.replace(tokenStart, tokenEnd, chip)
            // If the chip reached the limit, scanning stops at its end; otherwise the limit shifts
            // by the chip's change in length.
            limit = if (tokenEnd >= limit) tokenStart + chip.length else limit + chip.length - (tokenEnd - tokenStart)
            index = tokenStart + chip.length
            // Empty text between two terminators gives an empty chip, which does not move the
            // returned position.
            if (chip.isNotEmpty()) selection = index
        }
        return selection
    }
}
