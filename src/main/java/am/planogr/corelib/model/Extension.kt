/*
 * Holds an optional code string, which is null by default.
 */
package am.planogr.corelib.model

data class Extension(
        val code: String? = null)
