package com.talsalio.android.arch.extensions

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/**
 * Extension to simplify intercepting the dispatch of backpress events
 *
 * @param [lifecycleOwner] The Lifecycle Owner that handles the event callback
 * @param [block] The code to execute on receipt of this backpress event
 */
fun OnBackPressedDispatcher.blockEvents(lifecycleOwner: LifecycleOwner, block: (() -> Unit)? = null) {
    // Starts enabled and is removed when lifecycleOwner is destroyed. Until then it consumes back
    // presses even when block is null.
    addCallback(lifecycleOwner,object: OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            block?.invoke()
        }
    })
}
