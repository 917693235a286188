/*
 * Holds a string resource label, a callback, and an optional dismiss callback that defaults to
 * null.
 */
package am.planogr.planogram.grid

import androidx.annotation.StringRes

data class SnackAction(@StringRes val text: Int,
                       val cta: () -> Unit,
                       val onDismiss: (() -> Unit)? = null)
