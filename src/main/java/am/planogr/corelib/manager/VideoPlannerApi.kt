package am.planogr.corelib.manager

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface VideoPlannerApi {
    @PUT
    suspend fun uploadVideoToS3(
        @Url uploadUrl: String, // The upload URL
        @Body file: RequestBody // The video file as a request body
    ): Response<Unit>
}
