/*
 * EditText helpers that skip redundant text updates and run a callback on one IME action.
 */
@file:JvmName("EditTextExtensions")

package com.talsalio.ui

import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Sets text if current text differs from new text.
 */
fun EditText.setTextIfChanged(text: String) {
    if (this.text.toString() != text) { setText(text) }
}

fun EditText.doOnEnterClicked(action: Int = EditorInfo.IME_ACTION_DONE, block: () -> Unit) {
    setOnEditorActionListener { v, actionId, _ ->
        if (actionId == action) {
            block()
            // Returning true consumes the action, while other actions return false and keep their
            // default handling.
            true
        } else {
            false
        }
    }
}
