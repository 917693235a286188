/*
 * GraphResult exposing data's card list; hasData is true whenever data is non-null.
 */
package am.planogr.corelib.model

class FeedCardsResponse : GraphResult<FeedCardsResult, List<FeedCard>?>() {

    override fun hasData(): Boolean = result() != null

    override fun result(): List<FeedCard>? = data?.cards

}
