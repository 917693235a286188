/*
 * Matches the getProductTaggingStatus response key around a single ProductTaggingStatus.
 */
package am.planogr.corelib.model

data class ProductTaggingStatusResult(
        val getProductTaggingStatus: ProductTaggingStatus
)
