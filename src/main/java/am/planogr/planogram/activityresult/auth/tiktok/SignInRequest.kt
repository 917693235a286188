package am.planogr.planogram.activityresult.auth.tiktok

/**
 * Sealed, so the when expression in SignInWithTikTok must cover every subtype.
 */
sealed class SignInRequest(open val params: Map<String, String> = emptyMap()) {

    /**
     * True when params holds at least one entry.
     */
    val hasExtras: Boolean get() = params.isNotEmpty()
}
