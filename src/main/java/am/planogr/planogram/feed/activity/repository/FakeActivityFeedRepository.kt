/*
 * Serves a fixed list of feed cards that is parsed once, at construction, from a bundled JSON
 * resource and returned after an artificial delay. The JSON is first read as generic maps, and
 * each map is then converted into a FeedCard.
 */
package am.planogr.planogram.feed.activity.repository

import am.planogr.corelib.model.FeedCard
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talsalio.base.resources.ResourceHelper
import com.talsalio.extensions.mapToObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * A fake repository that returns certain [FeedCard]s.
 */
class FakeActivityFeedRepository(
    resources: ResourceHelper
) : ActivityFeedRepository, CoroutineScope by CoroutineScope(Dispatchers.Main) {

    private val cards: List<FeedCard>

    init {
        val resource = resources.getResource("feed_cards_fake_data.json")
        val gson = Gson()
        val list: ArrayList<Map<String, Any>>? = Gson().fromJson(
            resource,
            object : TypeToken<ArrayList<Map<String, Any>>>() {}.type
        )
        // Entries that mapToObject turns into null are dropped, and a null parse result yields an
        // empty list.
        cards = list?.mapNotNull {
            mapToObject(it, FeedCard::class.java, gson)
        } ?: emptyList()
    }

    override suspend fun getCards(): List<FeedCard> {
        // The delay suspends the calling coroutine rather than blocking its thread.
        delay(1_500) // Simulate fetch time.
        return cards
    }
}
