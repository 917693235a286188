/*
 * Holds a single required Input value under the field input.
 */
package am.planogr.corelib.model

@Suppress(
    "EXPERIMENTAL_API_USAGE",
    "EXPERIMENTAL_UNSIGNED_LITERALS",
    "EXPERIMENTAL_IS_NOT_ENABLED"
)
data class UpdateProfileInput(
    val input: Input
)
