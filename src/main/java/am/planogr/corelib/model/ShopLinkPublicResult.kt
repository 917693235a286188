/*
 * Wraps the optional Shoppable found under the shoplink field, which is null when absent.
 */
package am.planogr.corelib.model

data class ShopLinkPublicResult(val shoplink: Shoppable?) {
}
