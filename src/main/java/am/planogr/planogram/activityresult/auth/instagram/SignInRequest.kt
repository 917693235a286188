package am.planogr.planogram.activityresult.auth.instagram

/**
 * The hasExtras default reads the constructor argument, not the open property that subclasses
 * override.
 */
sealed class SignInRequest(
    open val params: Map<String, String> = emptyMap(),
    // Defaults to whether any params were given
    val hasExtras: Boolean = params.isNotEmpty()
)
