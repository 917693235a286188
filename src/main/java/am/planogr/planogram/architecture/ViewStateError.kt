/*
 * Describes an error for display, resolving its title and message from explicit text, string
 * resources or the exception, with fixed fallbacks.
 */
package am.planogr.planogram.architecture

import android.content.Context
import androidx.annotation.StringRes

data class ViewStateError(
        val exception: Throwable? = null,
        val title: String? = null,
        @StringRes val titleResId: Int? = null,
        val message: String? = null,
        @StringRes val messageResId: Int? = null,
) {
    fun hasErrors(): Boolean =
            exception != null || titleResId != null || title != null || message != null || messageResId != null

    /**
     * Explicit title text wins over titleResId; with neither set, the literal "Error" is returned.
     */
    fun title(context: Context) = title ?: titleResId?.let { context.getString(it) } ?: "Error"
    /**
     * Lookup order is message, then messageResId, then the exception's localized message, then the
     * fixed fallback text.
     */
    fun message(context: Context) =
            message ?: messageResId?.let { context.getString(it) } ?: exception?.localizedMessage
            ?: "unknown error"
}
