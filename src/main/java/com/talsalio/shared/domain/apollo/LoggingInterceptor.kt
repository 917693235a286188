/*
 * An HTTP interceptor for Apollo that logs each exchange to an injectable sink: the request line,
 * headers and body, then the status, headers and body of the response. It reads the response body
 * fully into memory and returns a rebuilt response.
 */
package com.talsalio.shared.domain.apollo

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain

import okio.Buffer

/**
 * The sink defaults to println, so output goes to standard out unless a logger is passed in.
 */
class LoggingInterceptor(
    private val log: (String) -> Unit = { println(it) }
) : HttpInterceptor {

    override suspend fun intercept(
        request: HttpRequest,
        chain: HttpInterceptorChain
    ): HttpResponse {

        log("${request.method.name} ${request.url}")

        request.headers.forEach {
            log("${it.key}: ${it.value}")
        }

        log("[end of headers]")

        val requestBody = Buffer().also {
            request.body?.writeTo(it)
        }

        // Yields an empty string when the request has no body.
        val requestBodyStr = requestBody.readUtf8()

        log(requestBodyStr)
        log("")

        val response = chain.proceed(request)

        log("HTTP: ${response.statusCode}")

        response.headers.forEach {
            log("${it.key}: ${it.value}")
        }

        log("[end of headers]")

        // Reads the whole body into memory, consuming its source; this is null when there is no
        // body.
        val responseBody = response.body?.readByteString()

        responseBody?.let {
            log(it.utf8())
        }

        // The original body source has been consumed, so the response is rebuilt from the read bytes
        return HttpResponse(
            response.statusCode,
            response.headers,
            null,
            responseBody
        )
    }
}
