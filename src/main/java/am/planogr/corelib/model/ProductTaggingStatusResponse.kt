/*
 * Exposes the tagging status from a GraphResult payload, and gives null when data is absent.
 */
package am.planogr.corelib.model

class ProductTaggingStatusResponse : GraphResult<ProductTaggingStatusResult, ProductTaggingStatus>() {
    override fun result() = data?.getProductTaggingStatus
    override fun hasData() = data?.getProductTaggingStatus != null
}
