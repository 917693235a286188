package com.talsalio.android.schedule.details.models

/**
 * Two Snacks are equal only when message, action and duration all match.
 */
data class Snack(
    val message: String,
    val action: SnackAction? = null,
    // -1 is the Snackbar short duration
    val duration: Int = -1
)
