/*
 * Adapts a GraphResult whose payload holds an account list: hasData is true only when that list is
 * non-null.
 */
package am.planogr.corelib.model

open class PinterestAccountCollectionResponse : GraphResult<PinterestAccountCollection, List<PinterestAccount>?>() {
    override fun hasData(): Boolean = data?.accounts != null

    override fun result(): List<PinterestAccount>? = data?.accounts

}
