/*
 * Snackbar action holding a label, an action callback, and an optional dismissal callback.
 */
package com.talsalio.android.schedule.details.models

data class SnackAction(
    val text: String,
    val cta: () -> Unit,
    val onDismiss: (() -> Unit)? = null
)
