/*
 * Outcome of a link check: accepted, or rejected with text to display.
 */
package am.planogr.planogram.instagramimport.reels.linkentry.models

sealed class LinkValidationResult {
    object Valid : LinkValidationResult()
    data class Error(val text: String) : LinkValidationResult()
}
