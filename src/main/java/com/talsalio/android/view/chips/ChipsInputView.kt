/*
 * An EditText that turns typed or pasted text into chip spans and reports chip changes to a
 * ChipListener. It watches its own text: beforeTextChanged records the changed range, decides
 * whether the edit is a deletion, and either queues overlapping chips for removal or snapshots the
 * text. afterTextChanged then either runs handleTextChanged (filtering, terminator, chip diff) or
 * deletes the queued chips or restores the snapshot. Edits made by the class itself sit between
 * beginUnwatchedTextChange and endUnwatchedTextChange, so the watcher skips them and padding is
 * recomputed afterwards. Taps go through a gesture detector and either delete a chip through its
 * close icon or turn it back into text for editing, tracked in editing.
 */
package com.talsalio.android.view.chips

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.RectF
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputEditText
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.android.view.chips.config.ChipConfig
import com.talsalio.android.view.chips.interfaces.ChipListener
import com.talsalio.android.view.chips.models.ChipDip
import com.talsalio.android.view.chips.models.ChipSpan
import com.talsalio.android.view.chips.models.EditingChip
import com.talsalio.android.view.chips.terminator.ChipTerminator
import com.talsalio.android.view.chips.terminator.DefaultChipTerminator
import com.talsalio.android.view.chips.token.SpanTokenizer
import com.talsalio.android.view.chips.token.Tokenizer
import com.talsalio.android.view.chips.validator.CharacterIdentifier
import com.talsalio.android.view.gestures.SingleTapListener
import com.talsalio.ui.px

/**
 * Registers itself as its own TextWatcher in init, so every edit of its text reaches
 * beforeTextChanged and afterTextChanged unless ignoreTextChangeEvents is set.
 */
class ChipsInputView(context: Context, attrs: AttributeSet? = null) : TextInputEditText(context, attrs),
    TextWatcher {

    // region public properties
    /**
     * Horizontal spacing between chips.
     * Setting it re-applies the chip configuration.
     */
    var chipHorizontalSpacing: Int = ChipSpan.CHIP_DEFAULT_SPACING
        set(value) {
            field = value
            // invalidateChips runs unwatched, so restyling the existing chips is not taken for
            // typed text.
            invalidateChips()
        }

    /**
     * Vertical spacing between chips.
     * Setting it re-applies the chip configuration. A value of -1 adds no extra padding.
     */
    var chipVerticalSpacing: Int = ChipSpan.CHIP_DEFAULT_SPACING
        set(value) {
            field = value
            invalidateChips()
        }

    /**
     * Whether chips can be tapped to edit them.
     */
    var areChipsEditable: Boolean = ChipSpan.CHIP_SPAN_EDITABLE
        set(value) {
            field = value
            invalidateChips()
        }

    /**
     * Whether the chip close icon removes the chip when tapped.
     */
    var showChipDelete: Boolean = ChipSpan.CHIP_SPAN_REMOVABLE
        set(value) {
            field = value
            invalidateChips()
        }

    // endregion

    // region public variables
    var preventChipImeDelete: Boolean = false
    /**
     * Told about chips inserted, edited or removed by typing, deleting or tapping the close icon;
     * programmatic setText, setTextWithChips and chipify calls do not notify it.
     */
    var listener: ChipListener? = null
    /**
     * Every chip lookup, creation, reversion and deletion in this class goes through the
     * tokenizer, so positions always come from findChipStart and findChipEnd.
     */
    var tokenizer: Tokenizer = SpanTokenizer(context)
    /**
     * Decides where inserted text ends a chip; setPasteBehavior forwards to it.
     */
    var terminator: ChipTerminator = DefaultChipTerminator()
    /**
     * When null, every character is allowed.
     */
    var characterIdentifier: CharacterIdentifier? = null
    // endregion

    // region private variables
    private var textChangedStart: Int = 0
    /**
     * With textChangedStart, the range start..start+after set in beforeTextChanged that
     * afterTextChanged hands to handleTextChanged.
     */
    private var textChangedEnd: Int = 0
    /**
     * When true, beforeTextChanged queues chips in a deleted range without checking
     * preventChipImeDelete.
     */
    private var cutEvent: Boolean = false
    /**
     * True only while super handles a paste, so the watcher callbacks that run inside that call
     * pass it on to the terminator as automaticallyCheckMultipleChipCreation.
     */
    private var pasteEvent: Boolean = false
    /**
     * Carries a trailing newline over one extra beforeTextChanged call, so both that edit and the
     * next are not treated as deletions.
     */
    private var wasNewLineEntered: Boolean = false
    private var closeIconHitRect = RectF()
    /**
     * Last top padding given to setPadding: used as is while chips exist, and increased by
     * heightDiff when none are left.
     */
    private var defaultPaddingTop = 8.px
    private var defaultPaddingBottom = 8.px
    /**
     * True while the plain default padding is applied; updatePadding changes padding only when
     * this disagrees with whether chips exist. It starts false, so with no chips at construction
     * neither branch runs, and the centred padding appears only after the last chip is removed.
     */
    private var usingDefaultPadding = false
    /**
     * Its result decides whether a touch counts as a tap that may hit a chip.
     */
    private val singleTapDetector = GestureDetector(context, SingleTapListener())
    /**
     * Set by beginUnwatchedTextChange; makes both watcher callbacks return at once, so edits made
     * by this class are not processed again.
     */
    private var ignoreTextChangeEvents = false
    /**
     * Filled in beforeTextChanged and drained in afterTextChanged of the same edit.
     */
    private val chipsToRemove = mutableListOf<ChipDip>()
    /**
     * Decided in beforeTextChanged; chooses the branch afterTextChanged takes.
     */
    private var isDelete = false
    /**
     * The chip turned back into plain text for editing, with the range its text covers; cleared
     * when it is chipified again, reported as edited or flagged deleted.
     */
    private var editing: EditingChip? = null
    /**
     * Snapshot taken when preventChipImeDelete blocks an IME deletion of a chip; afterTextChanged
     * restores it and resets it to null.
     */
    private var textPriorToDeleteAttempt: Editable? = null
    // endregion

    init {
        addTextChangedListener(this)
        updatePadding()
    }

    /**
     * Stores top and bottom as the defaults and re-evaluates padding; updatePadding calls
     * super.setPadding, so its adjusted values never overwrite these defaults.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)

        defaultPaddingTop = top
        defaultPaddingBottom = bottom

        updatePadding()
    }

    /**
     * A tap on a chip while focused deletes it when the close icon was hit, otherwise puts it in
     * edit. super.onTouchEvent still runs afterwards for cursor handling; an exception from it is
     * logged and read as false. Returns true if either side handled the event.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }
        val message = text ?: return super.onTouchEvent(event)

        // The detector is fed every event, not only taps, so it can follow the whole gesture.
        val tapEvent = singleTapDetector.onTouchEvent(event)
        val touchedChip: ChipDip? = if (tapEvent) findTouchedChip(event) else null

        var handled: Boolean = false

        if (tapEvent && touchedChip != null && isFocused) {
            LogInstrumentation.d("chips", "chip touched = ${touchedChip.chipText}")
            if (isChipCloseClicked(touchedChip, event)) {
                tokenizer.deleteChip(touchedChip, message)
                listener?.onChipRemoved(touchedChip)
                handled = true
            }
            if (!handled) {
                setChipInEdit(touchedChip, message)
                handled = true
            }
        }

        return runCatching { super.onTouchEvent(event) }
            .onFailure {
                LogInstrumentation.w(
                    "ChipsInputView",
                    "Error during touch event of type [${event.actionMasked}]",
                )
            }
            .getOrDefault(false)
            .let { handled || it == true }
    }

    /**
     * Cut and copy write this view's own text to the clipboard and consume the item; paste goes to
     * super with pasteEvent set; other ids fall through to super.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        var consumed = false

        val selStart: Int = selectionStart
        val selEnd: Int = selectionEnd

        when (id) {
            android.R.id.cut -> {
                // The selection may run backwards, so it is ordered before it is read.
                try {
                    // The clipboard gets the chip texts and the plain text in the selection, in
                    // order.
                    val chipsText = getSelectedTextWithChips(
                        minOf(selStart, selEnd),
                        maxOf(selStart, selEnd)
                    )
                    setClipboardData(
                        ClipData.newPlainText(
                            null,
                            chipsText
                        )
                    )
                } catch (e: StringIndexOutOfBoundsException) {
                    // Rethrows with the selection indices and the text to show which range was out
                    // of bounds.
                    throw StringIndexOutOfBoundsException(
                        String.format(
                            "%s \nError cutting text index [%s, %s] for text [%s] and substring [%s]",
                            e.message,
                            selStart,
                            selEnd,
                            text.toString(),
                            text?.subSequence(
                                selStart,
                                selEnd
                            )
                        )
                    )
                }
                // Only the selected range is removed.
                text?.delete(minOf(selStart, selEnd), maxOf(selStart, selEnd))
                consumed = true
            }

            android.R.id.copy -> {
                try {
                    // Passes the selection unordered; getTextWithPlainTextSpans clamps and orders
                    // it.
                    val chipsText = getTextWithPlainTextSpans(
                        selStart,
                        selEnd
                    )
                    setClipboardData(
                        ClipData.newPlainText(
                            null,
                            chipsText
                        )
                    )
                    consumed = true
                } catch (e: StringIndexOutOfBoundsException) {
                    throw StringIndexOutOfBoundsException(
                        String.format(
                            "%s \nError copying text index [%s, %s] for text [%s] and substring [%s]",
                            e.message,
                            selStart,
                            selEnd,
                            text.toString(),
                            text?.subSequence(
                                selStart,
                                selEnd
                            )
                        )
                    )
                }
            }

            android.R.id.paste -> {
                // The paste's text changes reach the watcher inside this call, so the flag has to
                // be set around it.
                pasteEvent = true
                val wasSuper = super.onTextContextMenuItem(id)
                pasteEvent = false

                // Returns super's result directly, skipping the consumed check.
                return wasSuper
            }
        }
        return if (consumed) true else super.onTextContextMenuItem(id)
    }

    /**
     * If another chip is in edit, its range is chipified first, so at most one chip is in edit at
     * a time.
     */
    private fun setChipInEdit(chip: ChipDip, message: Editable) {
        editing?.also {
            // The public chipify runs unwatched, so re-chipifying the previous edit notifies no
            // listener.
            chipify(it.start, it.end)
            this.editing = null
        }
        // The tapped chip's own start is read before it is reverted to plain text.
        val start = tokenizer.findChipStart(chip, message)
        tokenizer.revertChipToToken(chip, message)
        // The end assumes the reverted token is exactly chipText: a chip starting at 10 with text
        // "alice" gives the range 10..15.
        val end = start + chip.chipText.length
        editing = EditingChip(
            chipDip = chip,
            start = start,
            end = end
        )
        LogInstrumentation.w("ChipsInputView", "selecting $start .. $end")
        // Posted so the selection is applied after the current touch event finishes, including the
        // super.onTouchEvent call that follows and would otherwise move the cursor.
        handler.post {
            setSelection(start, end)
        }
    }

    fun setPasteBehavior(behavior: Int) {
        terminator.setPasteBehavior(behavior)
    }

    /**
     * Invalidates the layout of chips in account with the Chips Configuration.
     * This method re initialize again the chips of the EditText
     */
    fun invalidateChips() {
        // invalidateChips: applyConfiguration runs unwatched, and endUnwatchedTextChange
        // recomputes padding with the new spacing.
        beginUnwatchedTextChange()

        val config = ChipConfig(
            verticalPadding = chipVerticalSpacing,
            horizontalPadding = chipHorizontalSpacing,
            showClose = showChipDelete,
            editable = areChipsEditable
        )
        tokenizer.applyConfiguration(text, config)

        endUnwatchedTextChange()
    }

    /**
     * Returns a list of the current chips in the EditText.
     */
    fun chips(): List<ChipDip> {
        // Returns every chip over the whole text, or an empty list when there is no text.
        val message = text ?: return emptyList<ChipDip>()

        return tokenizer.findAllChips(0, message.length, message)
    }

    /**
     * Handles character removal/addition.
     */
    private fun handleTextChanged(message: Editable, start: Int, end: Int) {
        LogInstrumentation.d(
            "ChipsInputView",
            "handleTextChanged() called with: message = $message, start = $start, end = $end, pasteEvent = $pasteEvent",
        )

        // An empty range means no characters were inserted, so nothing can form a chip.
        if (start == end) {
            return
        }

        val editable = text ?: return
        val insertedText = editable.subSequence(start, end)
        val filteredText = filterNonAllowedCharacters(insertedText)

        var finalEndPosition = end
        if (filteredText.length < insertedText.length) {
            // Runs while unwatched, so the replace does not re-enter the watcher. For "a#b"
            // inserted at 4 with '#' disallowed, the range 4..7 becomes "ab" and the end moves to
            // 6.
            editable.replace(start, end, filteredText)
            finalEndPosition = start + filteredText.length
            // Ends the IME's composing state, since the text under it was just changed.
            clearComposingText()
        }

        // Snapshot taken before the terminator runs, so handleChipMutations can tell which chips
        // this edit created.
        val previousChips: List<ChipDip> = tokenizer.findAllChips(0, message.length, message)

        val newSelection = terminator.findAndHandleChipTerminators(
            tokenizer = tokenizer,
            message = message,
            start = start,
            end = finalEndPosition,
            automaticallyCheckMultipleChipCreation = pasteEvent,
        )
        LogInstrumentation.w("ChipsInputView", newSelection.toString())
        // A result of 0 or less leaves the selection where it is.
        if (newSelection > 0) {
            setSelection(newSelection)
        }

        handleChipMutations(
            message = message,
            previousChips = previousChips,
        )
    }

    private fun beginUnwatchedTextChange() {
        ignoreTextChangeEvents = true
    }

    /**
     * The flag is not counted: one call clears it whatever the number of begin calls. Padding is
     * recomputed because the chip count may have changed.
     */
    private fun endUnwatchedTextChange() {
        updatePadding()
        ignoreTextChangeEvents = false
    }

    fun getAllChips(): List<ChipDip> {
        val message = text ?: return emptyList<ChipDip>()

        return tokenizer.findAllChips(0, message.length, message)
    }

    /**
     * Turns the range start..end into a chip without notifying the listener.
     */
    fun chipify(start: Int, end: Int) {
        beginUnwatchedTextChange()
        chipify(
            start = start,
            end = end,
            message = text,
            extraData = null
        )
        endUnwatchedTextChange()
    }

    /**
     * Replaces the range with the tokenizer's terminated form, passing extraData through; a null
     * message is a no-op.
     */
    private fun chipify(start: Int, end: Int, message: Editable?, extraData: Any?) {
        if (message == null) {
            return
        }

        val token = message.subSequence(start, end)
        message.replace(start, end, tokenizer.terminateToken(token, extraData))
    }

    /**
     * Replaces the whole text with one chip per value and puts the caret at the end, all
     * unwatched, so no listener call is made.
     */
    fun setText(chipValues: List<String>) {
        beginUnwatchedTextChange()

        val message = text ?: return
        message.clear()
        chipValues.forEach {
            val chip = tokenizer.terminateToken(it, null)
            message.append(chip)
        }

        setSelection(message.length)

        endUnwatchedTextChange()
    }

    /**
     * Only each chip's chipText is used; terminateToken gets null extra data.
     */
    fun setTextWithChips(chips: List<ChipDip>) {
        beginUnwatchedTextChange()

        val editable = text
        editable?.clear()

        chips.forEach {
            val chipSeq = tokenizer.terminateToken(it.chipText, null)
            getText()?.append(chipSeq)
        }

        val end = text?.length ?: 0
        setSelection(end)

        endUnwatchedTextChange()
    }

    /**
     * With no chips, top and bottom padding each grow by half the gap between chip height plus
     * spacing and the font's line height. If the chip height were 32, spacing 8 and font height
     * 20, each side would get (32 + 8 - 20) / 2 = 10 more pixels.
     */
    private fun updatePadding() {
        val hasChips = getAllChips().isNotEmpty()
        if (!hasChips && usingDefaultPadding) {
            // no chips left: pad the text so its line lines up with the chip height
            usingDefaultPadding = false

            val heightDiff =
                (ChipSpan.CHIP_DEFAULT_HEIGHT + (if (chipVerticalSpacing != -1) chipVerticalSpacing else 0) - paint.fontMetricsInt.let { it.descent - it.ascent }) / 2
            val paddingTop = defaultPaddingTop + heightDiff
            val paddingBottom = defaultPaddingBottom + heightDiff

            super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        } else if (hasChips && !usingDefaultPadding) {
            usingDefaultPadding = true
            super.setPadding(paddingLeft, defaultPaddingTop, paddingRight, defaultPaddingBottom)
        }
    }

    private fun setClipboardData(clip: ClipData) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Clamps and orders the range, then joins the chipText of the chips found there in reverse
     * order, each with a leading space; plain text between chips is left out. Chips "a" then "b"
     * give " b a". Returns null only when there is no text.
     */
    private fun getTextWithPlainTextSpans(start: Int, end: Int): CharSequence? {
        val message = text ?: return null
        val chipStart = start.coerceAtLeast(0).coerceAtMost(message.length)
        val chipEnd = end.coerceAtLeast(0).coerceAtMost(message.length)
        // chipEnd has to be >= chipStart
        val fixedEnd =
            if (chipEnd < chipStart) {
                chipStart
            } else {
                chipEnd
            }
        var plainText = ""
        val chips: List<ChipDip> = tokenizer.findAllChips(chipStart, fixedEnd, message)
        for (chip in chips.reversed()) {
            val chipText = chip.chipText
            plainText += " $chipText"
        }
        return plainText
    }

    /**
     * Walks the chips by start position, appending the plain text before each one and then its
     * chipText. With range 0..10 and a chip over 3..7 reading "bob", the result is text[0,3) +
     * "bob" + text[7,10). A chip starting before start still adds its full chipText.
     */
    private fun getSelectedTextWithChips(start: Int, end: Int): CharSequence {
        val message = text ?: return ""
        val result = StringBuilder()
        var position = start
        val chips = tokenizer.findAllChips(start, end, message)
            .sortedBy { tokenizer.findChipStart(it, message) }
        for (chip in chips) {
            val chipStart = tokenizer.findChipStart(chip, message)
            if (chipStart > position) {
                result.append(message, position, chipStart)
            }
            result.append(chip.chipText)
            // maxOf keeps position from moving backwards when chip ranges overlap.
            position = maxOf(position, tokenizer.findChipEnd(chip, message))
        }
        if (end > position) {
            result.append(message, position, end)
        }
        return result
    }

    /**
     * Tests only the x coordinate; y is ignored. False when delete is off, a chip is in edit, or
     * the icon is missing or hidden.
     */
    private fun isChipCloseClicked(chip: ChipDip, event: MotionEvent): Boolean {
        if (!showChipDelete) {
            return false
        }
        if (editing != null) {
            return false
        }
        val message = text ?: return false
        val drawable = chip.drawable.closeIcon ?: return false
        val visible = chip.drawable.isCloseIconVisible
        if (!visible) {
            return false
        }
        val chipStart: Int = tokenizer.findChipStart(chip, message)
        val chipEnd: Int = tokenizer.findChipEnd(chip, message)

        var xStart = getXForIndex(chipStart)
        // chipEnd - 1 gives the leading edge of the chip's last character.
        var xEnd = getXForIndex(chipEnd - 1)

        val rightDifference = chip.drawable.closeIconEndPadding.toFloat()

        // the close icon sits in the last quarter of the chip
        xStart += (xEnd - xStart) * 0.75f
        // If xStart is 100, xEnd 200 and the end padding 8, taps with 175 <= x <= 208 hit the
        // close icon.
        xEnd += rightDifference

        val clickedXPosition = event.x
        LogInstrumentation.d("chips", "end padding=${chip.drawable.closeIconEndPadding}")

        var result = false
        if (xStart <= clickedXPosition && clickedXPosition <= xEnd) {
            result = true
        }
        return result
    }

    /**
     * Returns null when chips are not editable, and onTouchEvent then skips the close-icon check
     * too, so close-icon deletion also needs areChipsEditable.
     */
    private fun findTouchedChip(event: MotionEvent): ChipDip? {
        if (!areChipsEditable) {
            return null
        }
        val message = text ?: return null
        val offset = getOffsetForPosition(event.x, event.y)
        var touchedChip: ChipDip? = null
        val chips: List<ChipDip> = chips()
        for (chip in chips) {
            val chipStart: Int = tokenizer.findChipStart(chip, message)
            val chipEnd: Int = tokenizer.findChipEnd(chip, message)

            // The offset test includes chipEnd, so a touch just after a chip qualifies; the x test
            // then narrows it to the chip's drawn span.
            if (chipStart <= offset && offset <= chipEnd) {
                var chipStartX = getXForIndex(chipStart)
                var chipEndX = getXForIndex(chipEnd - 1)

                val clickedXPosition = event.x
                if (chipStartX <= clickedXPosition && clickedXPosition <= chipEndX) {
                    // find the chip the user touched
                    touchedChip = chip
                    break
                }
            }
        }
        return touchedChip
    }

    /**
     * Compares chip counts. More chips: the first new chip is reported as the edit of the chip in
     * edit, or all new ones as inserted when nothing is in edit. Otherwise previous minus current
     * is reported as removed, so a chip replaced by another with the count unchanged shows only as
     * removed. Both comparisons use ChipDip equality.
     */
    private fun handleChipMutations(message: Editable, previousChips: List<ChipDip>) {
        val currentChips = tokenizer.findAllChips(0, message.length, message)
        val chipCountDiff = currentChips.size - previousChips.size
        if (chipCountDiff > 0) {
            // chips inserted
            val inserted = currentChips.subtract(previousChips)
            if (inserted.isNotEmpty()) {
                editing?.also {
                    editing?.also { editingChip ->
                        inserted.firstOrNull()?.let { newChip ->
                            listener?.onChipEdited(existingChip = editingChip.chipDip, updated = newChip)
                        }
                    }
                    editing = null
                } ?: run {
                    listener?.onChipInserted(*inserted.toTypedArray())
                }
            }
        } else {
            val removed = previousChips.toMutableList()
                .apply { removeAll(currentChips) }
                .toList()
            if (removed.isNotEmpty()) {
                listener?.onChipRemoved(*removed.toTypedArray())
            }
        }
    }

    /**
     * Keeps only the characters isCharacterAllowed accepts, in order.
     */
    private fun filterNonAllowedCharacters(text: CharSequence): CharSequence {
        val filteredText = StringBuilder()
        for (character in text) {
            if (isCharacterAllowed(character)) {
                filteredText.append(character)
            }
        }
        return filteredText
    }

    // Checks if the specified character is allowed, delegating to the character identifier
    private fun isCharacterAllowed(character: Char): Boolean {
        return if (characterIdentifier != null) {
            characterIdentifier!!.isCharacterAllowed(character)
        } else {
            true
        }
    }

    private fun getXForIndex(index: Int): Float {
        return layout.getPrimaryHorizontal(index)
    }

    /**
     * The overlap test is strict: for the range 5..8, a chip at 8..12 is not queued.
     */
    private fun removeChipsInRange(start: Int, spans: List<ChipDip>, message: Editable, end: Int) {
        for (span in spans) {
            val spanStart: Int = tokenizer.findChipStart(span, message)
            val spanEnd: Int = tokenizer.findChipEnd(span, message)

            if (spanStart < end && spanEnd > start) {
                chipsToRemove.add(span)
            }
        }
    }

    // region TextWatcher
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Returns early during unwatched edits, leaving isDelete and the range from the previous
        // watched edit.
        if (ignoreTextChangeEvents) {
            return
        }
        if (s == null) {
            return
        }
        textChangedStart = start
        // The inserted range ends at start + after, the length of the new text.
        textChangedEnd = start + after

        val newLineEntered = if (wasNewLineEntered) {
            wasNewLineEntered = false
            true
        } else {
            (s.isNotEmpty() && s.last() == '\n').also { wasNewLineEntered = it }
        }
        // A deletion removes more than it inserts: replacing 3 characters with 1 (count 3, after
        // 1) counts, while a newline edit never does.
        isDelete = count > 0 && after < count && !newLineEntered

        if (isDelete) {
            val removeReplacedTextEndPosition = start + count

            val editable = text ?: return
            val textSpanFactory = SpannableString.valueOf(editable)

            // Chips overlapping the range about to be removed or replaced.
            val chipsWithTextToBeRemoved: List<ChipDip> = tokenizer.findAllChips(
                start,
                removeReplacedTextEndPosition,
                textSpanFactory,
            )

            if (chipsWithTextToBeRemoved.isNotEmpty()) {
                // we have chips to be removed selected
                if (cutEvent) {
                    // just force removal of spans
                    removeChipsInRange(
                        start,
                        chipsWithTextToBeRemoved,
                        editable,
                        removeReplacedTextEndPosition,
                    )
                } else {
                    // With the guard off the chips are queued; with it on, only the first attempt
                    // is snapshotted, so a later deletion before afterTextChanged keeps the older
                    // copy.
                    if (!preventChipImeDelete) {
                        removeChipsInRange(
                            start,
                            chipsWithTextToBeRemoved,
                            editable,
                            removeReplacedTextEndPosition,
                        )
                    } else if (preventChipImeDelete && textPriorToDeleteAttempt == null) {
                        // Keeps a copy of the text before the IME delete; afterTextChanged
                        // restores the whole text, chips and plain text, from this copy.
                        textPriorToDeleteAttempt = Editable.Factory.getInstance().newEditable(text)
                    }
                }
            } else if (after == 0) {
                // text outside any chip is about to be removed; flag the chip in edit as deleted,
                // unless only part of its own text goes, which shortens it
                val existingEdit = editing
                // If the chip in edit covers 10..15 and 2 characters are deleted at 12, its end
                // moves to 13. Removing all 5 characters flags it deleted instead.
                editing = if (existingEdit != null && start >= existingEdit.start &&
                    removeReplacedTextEndPosition <= existingEdit.end && count < existingEdit.end - existingEdit.start
                ) {
                    existingEdit.copy(end = existingEdit.end - count)
                } else {
                    existingEdit?.copy(deleted = true)
                }
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs unwatched so its own replacements and chip deletions do not re-enter the watcher.
     */
    override fun afterTextChanged(message: Editable?) {
        if (ignoreTextChangeEvents) {
            return
        }
        if (message == null) {
            return
        }

        beginUnwatchedTextChange()

        if (!isDelete) {
            // check for text blocks
            if (message.length >= textChangedEnd && message.length >= textChangedStart) {
                handleTextChanged(
                    message,
                    textChangedStart,
                    textChangedEnd,
                )
            }
        } else {
            // Each queued chip is removed from the queue before it is deleted, so the queue is
            // empty afterwards, and the listener hears about each one separately.
            if (chipsToRemove.isNotEmpty() && !preventChipImeDelete) {
                val iterator = chipsToRemove.iterator()
                while (iterator.hasNext()) {
                    val chipDip = iterator.next()
                    iterator.remove()
                    tokenizer.deleteChip(chip = chipDip, message = message)

                    listener?.onChipRemoved(chipDip)
                }
            } else {
                textPriorToDeleteAttempt?.also { backupEditable ->
                    LogInstrumentation.d("chips", "after text prior=$backupEditable")
                    // Restores the snapshot over the whole text, chips included, and puts the
                    // caret at the end.
                    message.replace(0, message.length, backupEditable)
                    setSelection(message.length)
                    textPriorToDeleteAttempt = null
                }
            }
        }

        // A chip in edit whose text was deleted is reported as removed and leaves edit mode.
        editing?.also {
            if (it.deleted) {
                listener?.onChipRemoved((it.chipDip))
                editing = null
            }
        }

        // Padding is recomputed here because the edit may have added or removed the last chip.
        endUnwatchedTextChange()
    }
    // endregion
}
