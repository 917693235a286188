/*
 * Holds one platform token's validity, defaulting to invalid.
 */
package am.planogr.corelib.model

data class Token(val isValid: Boolean = false)
