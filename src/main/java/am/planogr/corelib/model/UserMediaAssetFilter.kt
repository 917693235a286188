/*
 * Holds a page number, a page size limit and a posted flag.
 */
package am.planogr.corelib.model

data class UserMediaAssetFilter(
    val page: Int,
    val limit: Int,
    val isPosted: Boolean
)
