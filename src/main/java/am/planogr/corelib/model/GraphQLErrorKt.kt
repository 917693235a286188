@file:JvmName("GraphQLErrorKt")

package am.planogr.corelib.model

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.adapter.rxjava.HttpException

/**
 * A numeric error code of 400 or more becomes an [HttpException] with that status, anything else a [GraphQLException].
 */
fun <T> GraphQLError.asException(): Throwable {
    // A missing or non-numeric code becomes 0. For example, "404" gives an HttpException with
    // status 404, while "NOT_FOUND" gives a GraphQLException.
    val code = extensions?.code?.toIntOrNull() ?: 0
    return if (code >= 400) {
        HttpException(Response.error<T>(code, ResponseBody.create("application/json".toMediaTypeOrNull(), this.message)))
    }else{
        GraphQLException(message)
    }

}
