// Stand-in for Apollo Kotlin 3.0.0-alpha (apollo-runtime): posts the operation as a JSON body
// through OkHttp, via the HTTP interceptors, and parses the response with the operation's adapter.
package com.apollographql.apollo3.network.http

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.ByteStringHttpBody
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.network.NetworkTransport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import java.io.IOException
import java.io.StringWriter

interface HttpInterceptor {
  suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse
}

interface HttpInterceptorChain {
  suspend fun proceed(request: HttpRequest): HttpResponse
}

interface TokenProvider {
  suspend fun currentToken(): String?

  suspend fun refreshToken(previousToken: String?): String?
}

/** Sends "Authorization: Bearer <token>"; after a 401 it refreshes the token once and retries. */
class BearerTokenInterceptor(private val tokenProvider: TokenProvider) : HttpInterceptor {
  override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
    val token = tokenProvider.currentToken()
    val response = chain.proceed(request.withToken(token))
    if (response.statusCode != 401) return response
    return chain.proceed(request.withToken(tokenProvider.refreshToken(token)))
  }

  private fun HttpRequest.withToken(token: String?) =
    if (token == null) this else copy(headers = headers + ("Authorization" to "Bearer $token"))
}

class HttpNetworkTransport(
  private val serverUrl: String,
  private val headers: Map<String, String> = emptyMap(),
  private val interceptors: List<HttpInterceptor> = emptyList(),
  private val okHttpClient: OkHttpClient = OkHttpClient(),
) : NetworkTransport {

  override fun <D : Operation.Data> execute(
    request: ApolloRequest<D>,
    customScalarAdapters: CustomScalarAdapters,
  ): Flow<ApolloResponse<D>> = flow {
    val operation = request.operation
    val httpRequest = HttpRequest(
      method = HttpMethod.Post,
      url = serverUrl,
      headers = headers,
      body = ByteStringHttpBody("application/json", requestBody(operation, customScalarAdapters).encodeUtf8()),
    )
    val response = Chain(0).proceed(httpRequest)
    if (response.statusCode !in 200..299) {
      // A status outside 200 to 299 throws a plain IOException in this stub, whereas Apollo Kotlin
      // throws its ApolloHttpException, which also carries the status code and headers.
      throw IOException("Http request failed with status code ${response.statusCode}")
    }
    val body = response.body ?: throw IOException("Empty response body")
    emit(parseResponse(operation, JsonReader(body), customScalarAdapters))
  }

  private inner class Chain(private val index: Int) : HttpInterceptorChain {
    override suspend fun proceed(request: HttpRequest): HttpResponse =
      if (index < interceptors.size) interceptors[index].intercept(request, Chain(index + 1)) else send(request)
  }

  private suspend fun send(request: HttpRequest): HttpResponse = withContext(Dispatchers.IO) {
    val bytes = Buffer().also { request.body?.writeTo(it) }.readByteArray()
    val okRequest = Request.Builder()
      .url(request.url)
      .apply { request.headers.forEach { (name, value) -> header(name, value) } }
      .method(request.method.name.uppercase(), if (request.method == HttpMethod.Post) bytes.toRequestBody() else null)
      .build()
    okHttpClient.newCall(okRequest).execute().use { response ->
      HttpResponse(
        statusCode = response.code,
        headers = response.headers.associate { it.first to it.second },
        bodySource = null,
        bodyString = response.body?.byteString(),
      )
    }
  }

  private fun requestBody(operation: Operation<*>, customScalarAdapters: CustomScalarAdapters): String {
    val out = StringWriter()
    JsonWriter(out).apply {
      beginObject()
      name("operationName").value(operation.name())
      name("variables").beginObject()
      operation.serializeVariables(this, customScalarAdapters)
      endObject()
      name("query").value(operation.document())
      endObject()
      flush()
    }
    return out.toString()
  }

  private fun <D : Operation.Data> parseResponse(
    operation: Operation<D>,
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ApolloResponse<D> {
    var data: D? = null
    var errors: List<Error>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only "data" and "errors" are kept here; Apollo Kotlin's parser also reads the top-level
      // "extensions" object onto the response, which this stub skips.
      when (reader.nextName()) {
        "data" -> data = if (reader.peekNull()) null.also { reader.nextNull() } else operation.adapter().fromJson(reader, customScalarAdapters)
        "errors" -> errors = readErrors(reader)
        else -> reader.skipValue()
      }
    }
    reader.endObject()
    return ApolloResponse(operation, data, errors)
  }

  private fun readErrors(reader: JsonReader): List<Error>? {
    if (reader.peekNull()) return null.also { reader.nextNull() }
    val errors = mutableListOf<Error>()
    reader.beginArray()
    while (reader.hasNext()) {
      var message = ""
      reader.beginObject()
      while (reader.hasNext()) {
        // Each error keeps only its message in this stub; Apollo Kotlin's Error also holds the
        // locations, path and extensions the server sends.
        if (reader.nextName() == "message") message = reader.nextString().orEmpty() else reader.skipValue()
      }
      reader.endObject()
      errors.add(Error(message))
    }
    reader.endArray()
    return errors
  }
}
