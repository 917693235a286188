/*
 * Wraps the shop product list that arrives under the getIgShopProducts key.
 */
package am.planogr.corelib.model

data class ProductTaggingProductResult(
        val getIgShopProducts: List<ProductTaggingProduct>
)
