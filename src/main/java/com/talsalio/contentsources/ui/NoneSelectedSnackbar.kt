/*
 * When invoked, shows one fixed message in a snackbar. The call suspends until the snackbar goes
 * away, so it must run in a coroutine.
 */
package com.talsalio.contentsources.ui

import androidx.compose.material.SnackbarHostState

class NoneSelectedSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val noneSelectedMessage: String,
) {
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(noneSelectedMessage)
    }
}
