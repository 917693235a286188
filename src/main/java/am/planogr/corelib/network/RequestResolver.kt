package am.planogr.corelib.network

import am.planogr.corelib.model.GraphErrorResponse
import am.planogr.corelib.model.GraphResult
import retrofit2.HttpException
import retrofit2.Response

/**
 * Turns a Retrofit response into a [NetworkResult]. A GraphQL body that carries errors is a
 * Failure with a [GraphErrorResponse].
 */
interface RequestResolver {

    fun <T> handleResponse(response: Response<T>): NetworkResult<T> {
        if (!response.isSuccessful) {
            return NetworkResult.Failure(HttpException(response), response.errorBody()?.string())
        }
        val body = response.body() ?: return NetworkResult.Failure(errorResponse = "Empty response body")
        if (body is GraphResult<*, *> && body.hasErrors()) {
            return NetworkResult.Failure(GraphErrorResponse(body.errors))
        }
        return NetworkResult.Success(body)
    }
}
