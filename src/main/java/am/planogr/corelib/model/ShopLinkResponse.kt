/*
 * Reduces a shop-link payload to a Boolean: whether shoplink reports public, with false when data
 * or shoplink is null.
 */
package am.planogr.corelib.model

class ShopLinkResponse : GraphResult<ShopLinkPublicResult, Boolean>() {
    override fun hasData(): Boolean {
        return data != null
    }

    override fun result(): Boolean {
        return data?.shoplink?.isPublic() ?: false
    }
}
