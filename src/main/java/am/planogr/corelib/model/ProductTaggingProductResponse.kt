/*
 * Unwraps products from a graph response; unlike the catalog response, result returns null when
 * absent.
 */
package am.planogr.corelib.model

class ProductTaggingProductResponse : GraphResult<ProductTaggingProductResult, List<ProductTaggingProduct>>() {
    override fun hasData(): Boolean = data?.getIgShopProducts != null

    override fun result(): List<ProductTaggingProduct>? = data?.getIgShopProducts
}
