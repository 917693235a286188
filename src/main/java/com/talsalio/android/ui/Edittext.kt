package com.talsalio.android.ui

import android.widget.EditText

/**
 * Sets EditText to the [text] if it's not already set
 */
fun EditText.setTextIfChanged(text: String) {
    // Skipping an equal value avoids resetting the cursor and firing TextWatchers.
    if (this.text.toString() != text) {
        setText(text)
    }
}
