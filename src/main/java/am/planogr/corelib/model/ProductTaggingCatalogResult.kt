/*
 * Response payload holding the catalog list under getIgShopCatalogs.
 */
package am.planogr.corelib.model

data class ProductTaggingCatalogResult(val getIgShopCatalogs: List<ProductTaggingCatalog>)
