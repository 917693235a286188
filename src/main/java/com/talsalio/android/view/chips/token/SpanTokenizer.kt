/*
 * Makes chips by laying a span built from the current configuration over a token's own text, and
 * finds chips by querying those spans. The configuration passed to applyConfiguration is kept for
 * every chip made afterwards. Chips are located only by their span's start and end, so removing a
 * span turns a chip back into plain text.
 */
package com.talsalio.android.view.chips.token

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import com.talsalio.android.view.chips.config.ChipConfig
import com.talsalio.android.view.chips.models.ChipDip
import com.talsalio.android.view.chips.models.ChipSpan
import com.talsalio.android.view.chips.models.createChip
import com.talsalio.android.view.chips.models.dip

/**
 * Keeps each chip as a [ChipSpan] laid over the chip's own text, so the text stays the chip's
 * value and the span only draws it.
 */
class SpanTokenizer(private val context: Context) : Tokenizer {

    private var config = ChipConfig()

    override fun applyConfiguration(text: Editable?, config: ChipConfig) {
        this.config = config
        if (text == null) return
        // The chip list is collected before the loop, so replacing spans inside it does not
        // disturb the iteration.
        findAllChips(0, text.length, text).forEach { chip ->
            val start = findChipStart(chip, text)
            // Start and end are read before the old span is removed, since a detached span no
            // longer has a position.
            val end = findChipEnd(chip, text)
            text.removeSpan(chip.span)
            text.setSpan(context.createChip(chip.chipText, config).span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The result has the same length as the input, which DefaultChipTerminator relies on when it
     * shifts its scan limit; data is not used.
     */
    override fun terminateToken(text: CharSequence, data: Any?): CharSequence {
        val chip = context.createChip(text, config)
        return SpannableString(text).apply {
            setSpan(chip.span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * getSpans returns spans in no stated order, so they are sorted by start position.
     */
    override fun findAllChips(start: Int, end: Int, text: Spanned): List<ChipDip> =
        text.getSpans(start, end, ChipSpan::class.java)
            .sortedBy { text.getSpanStart(it) }
            .map { it.dip() }

    /**
     * Spanned returns -1 when the span is not in the text.
     */
    override fun findChipStart(chip: ChipDip, text: Spanned): Int = text.getSpanStart(chip.span)

    override fun findChipEnd(chip: ChipDip, text: Spanned): Int = text.getSpanEnd(chip.span)

    override fun revertChipToToken(chip: ChipDip, text: Editable) {
        text.removeSpan(chip.span)
    }

    override fun deleteChip(chip: ChipDip, message: Editable) {
        val start = findChipStart(chip, message)
        val end = findChipEnd(chip, message)
        message.removeSpan(chip.span)
        // A chip no longer in the message gives -1, which fails the range check, so no text is
        // deleted.
        if (start in 0..end) message.delete(start, end)
    }
}
