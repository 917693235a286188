/*
 * Holds a loading flag with optional message text or resource id.
 */
package am.planogr.planogram.architecture

data class ViewStateLoading(
        val loading: Boolean,
        val message: String? = null,
        val messageResId: Int? = null
)
