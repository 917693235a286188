package am.planogr.corelib.manager

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Requests a URL known only at run time, such as the download-tracking link of a stock photo.
 */
interface DynamicUrlHitService {
    @GET
    suspend fun hitUrl(@Url url: String): ResponseBody
}
