/*
 * Extensions that make an expanded floating action button collapse before, or instead of, running
 * a given action.
 */
package am.planogr.planogram.utils.extensions

import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun FloatingActionButton.collapseOr(block: () -> Unit) {
    if (isExpanded) isExpanded = false
    else block()
}

fun FloatingActionButton.collapseAnd(scope: CoroutineScope, delayLength: Long = 300, block: () -> Unit) {
    if (isExpanded) isExpanded = false
    // The block runs on Main after delayLength milliseconds (300 by default), whether or not the
    // button was expanded. If scope is cancelled during the delay, the block is skipped.
    scope.launch {
        delay(delayLength)
        withContext(Dispatchers.Main) {
            block.invoke()
        }
    }
}
