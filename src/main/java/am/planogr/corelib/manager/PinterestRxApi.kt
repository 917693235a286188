/*
 * Exposes Pinterest account, pin, board and analytics calls as RxJava 1 Observables. Each method
 * POSTs a QueryContainerBuilder to the same relative path, v1/graphql, so the endpoint alone never
 * tells the calls apart; only the @GraphQuery name and the response type do. The Retrofit adapter
 * issues the request when the Observable is subscribed, and the result or a failure arrives
 * through it.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.graphql.annotation.GraphQuery
import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.PinterestAccountCollectionResponse
import am.planogr.corelib.model.PinterestAddBoardCollectionResponse
import am.planogr.corelib.model.PinterestBoardAnalyticsResponse
import am.planogr.corelib.model.PinterestBoardCollectionResponse
import am.planogr.corelib.model.PinterestTopPinAnalyticsResponse
import am.planogr.corelib.model.PinterestUpdateBoardCollectionResponse
import am.planogr.corelib.model.PinterestUserAnalyticsResponse
import am.planogr.corelib.model.SchedulePinterestAddResponse
import am.planogr.corelib.model.SchedulePinterestBatchAddResponse
import am.planogr.corelib.model.SchedulePinterestCollectionResponse
import am.planogr.corelib.model.SchedulePinterestDeleteResponse
import am.planogr.corelib.model.SchedulePinterestResult
import am.planogr.corelib.model.SchedulePinterestUpdateResponse

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Observable

interface PinterestRxApi {

    // pinterest

    @GraphQuery("GetPinterestAccounts")
    @POST("v1/graphql")
    fun getAccountsAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Observable<PinterestAccountCollectionResponse>

    @GraphQuery("GetPinterestPins")
    @POST("v1/graphql")
    fun getPinsAsync(@Body query: QueryContainerBuilder): Observable<SchedulePinterestCollectionResponse>

    /**
     * Unlike the other methods here, this returns SchedulePinterestResult directly rather than a
     * response type.
     */
    @GraphQuery("GetPinterestPin")
    @POST("v1/graphql")
    fun getPinAsync(@Body query: QueryContainerBuilder): Observable<SchedulePinterestResult>

    @GraphQuery("GetPinterestBoards")
    @POST("v1/graphql")
    fun getBoardsAsync(@Body query: QueryContainerBuilder): Observable<PinterestBoardCollectionResponse>

    /**
     * addPinsAsync below uses the separate BatchAddPinterestPins operation and has its own batch
     * response type.
     */
    @GraphQuery("AddPinterestPin")
    @POST("v1/graphql")
    fun addPinAsync(@Body query: QueryContainerBuilder): Observable<SchedulePinterestAddResponse>

    /**
     * The parameter is named mutation, yet its type is the same QueryContainerBuilder the query
     * methods take, and it goes to the same endpoint.
     */
    @GraphQuery("UpdatePinterestPin")
    @POST("v1/graphql")
    fun updatePinAsync(@Body mutation: QueryContainerBuilder): Observable<SchedulePinterestUpdateResponse>

    @GraphQuery("DeletePinterestPin")
    @POST("v1/graphql")
    fun deletePinAsync(@Body mutation: QueryContainerBuilder): Observable<SchedulePinterestDeleteResponse>

    /**
     * Returns a single SchedulePinterestBatchAddResponse for the whole request.
     */
    @GraphQuery("BatchAddPinterestPins")
    @POST("v1/graphql")
    fun addPinsAsync(@Body query: QueryContainerBuilder): Observable<SchedulePinterestBatchAddResponse>

    /**
     * The add and update board calls each return their own collection response type rather than
     * PinterestBoardCollectionResponse.
     */
    @GraphQuery("AddPinterestBoard")
    @POST("v1/graphql")
    fun addBoardAsync(@Body mutation: QueryContainerBuilder): Observable<PinterestAddBoardCollectionResponse>

    @GraphQuery("UpdatePinterestBoard")
    @POST("v1/graphql")
    fun updateBoardAsync(@Body mutation: QueryContainerBuilder): Observable<PinterestUpdateBoardCollectionResponse>

    /**
     * The three analytics calls differ only in operation name and response type, so any filters
     * they need must travel inside the caller's builder.
     */
    @GraphQuery("GetPinterestTopPinsAnalytics")
    @POST("v1/graphql")
    fun getTopPinsAnalyticsAsync(@Body query: QueryContainerBuilder): Observable<PinterestTopPinAnalyticsResponse>

    @GraphQuery("GetPinterestUserAnalytics")
    @POST("v1/graphql")
    fun getUserAnalyticsAsync(@Body query: QueryContainerBuilder): Observable<PinterestUserAnalyticsResponse>

    @GraphQuery("GetPinterestBoardAnalytics")
    @POST("v1/graphql")
    fun getBoardAnalyticsAsync(@Body query: QueryContainerBuilder): Observable<PinterestBoardAnalyticsResponse>
}
