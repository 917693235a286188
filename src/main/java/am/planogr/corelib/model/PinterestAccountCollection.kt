/*
 * Wraps a list of Pinterest accounts in a single object.
 */
package am.planogr.corelib.model

data class PinterestAccountCollection(
        val accounts: List<PinterestAccount>
)
