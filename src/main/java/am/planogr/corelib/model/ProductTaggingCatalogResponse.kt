/*
 * Unwraps getIgShopCatalogs from a graph response, giving an empty list when it is absent.
 */
package am.planogr.corelib.model

class ProductTaggingCatalogResponse : GraphResult<ProductTaggingCatalogResult, List<ProductTaggingCatalog>>() {
    override fun result(): List<ProductTaggingCatalog> = data?.getIgShopCatalogs ?: listOf()

    override fun hasData(): Boolean = data?.getIgShopCatalogs != null
}
