/*
 * Retrofit declarations for fetching Pinterest accounts, pins and boards. Each one POSTs a
 * QueryContainerBuilder body to the relative path v1/graphql and carries a @GraphQuery name. Pins
 * and boards each have a coroutine Deferred variant and an RxJava 1 Observable variant, so the
 * Retrofit instance that builds this interface needs call adapters for both types.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.graphql.annotation.GraphQuery
import am.planogr.corelib.graphql.model.body.GraphContainer
import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.PinterestAccountCollectionResponse
import am.planogr.corelib.model.PinterestBoardCollectionResponse
import am.planogr.corelib.model.SchedulePinterestCollectionResponse

import kotlinx.coroutines.Deferred

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Observable

internal interface PinterestCoroutinesApi {

    // pinterest

    @GraphQuery("GetPinterestAccounts")
    @POST("v1/graphql")
    fun getAccountsAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Deferred<PinterestAccountCollectionResponse>

    /**
     * Unlike getPins below, which uses the same operation name, this result comes wrapped in
     * GraphContainer, so callers must unwrap it to reach the pins.
     */
    @GraphQuery("GetPinterestPins")
    @POST("v1/graphql")
    fun getPinsAsync(@Body query: QueryContainerBuilder): Deferred<GraphContainer<SchedulePinterestCollectionResponse>>

    @GraphQuery("GetPinterestPins")
    @POST("v1/graphql")
    fun getPins(@Body query: QueryContainerBuilder): Observable<SchedulePinterestCollectionResponse>

    @GraphQuery("GetPinterestBoards")
    @POST("v1/graphql")
    fun getBoardsAsync(@Body query: QueryContainerBuilder): Deferred<PinterestBoardCollectionResponse>

    /**
     * Same operation as getBoardsAsync, and both return the unwrapped board collection.
     */
    @GraphQuery("GetPinterestBoards")
    @POST("v1/graphql")
    fun getBoards(@Body query: QueryContainerBuilder): Observable<PinterestBoardCollectionResponse>
}
