/*
 * Retrofit suspend call that POSTs a string-keyed map to /v1/data.
 */
package am.planogr.corelib.manager

import retrofit2.http.Body
import retrofit2.http.POST

interface TalsalioAnalyticsApi {

    @POST("/v1/data")
    suspend fun send(@Body data: Map<String, @JvmSuppressWildcards Any>): retrofit2.Response<Any>
}
