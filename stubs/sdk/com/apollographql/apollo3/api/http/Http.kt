// Stand-in for Apollo Kotlin 3.0.0-alpha (apollo-api http): the HTTP request/response the
// network interceptors see.
package com.apollographql.apollo3.api.http

import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.ByteString

enum class HttpMethod {
  Get, Post
}

interface HttpBody {
  val contentType: String
  val contentLength: Long

  fun writeTo(bufferedSink: BufferedSink)
}

class ByteStringHttpBody(override val contentType: String, private val byteString: ByteString) : HttpBody {
  override val contentLength: Long
    get() = byteString.size.toLong()

  override fun writeTo(bufferedSink: BufferedSink) {
    bufferedSink.write(byteString)
  }
}

data class HttpRequest(
  val method: HttpMethod,
  val url: String,
  val headers: Map<String, String>,
  val body: HttpBody?,
)

/** The body is read once, from [bodySource] or else from the bytes of [bodyString]. */
class HttpResponse(
  val statusCode: Int,
  val headers: Map<String, String>,
  bodySource: BufferedSource?,
  bodyString: ByteString?,
) {
  val body: BufferedSource? = bodySource ?: bodyString?.let { Buffer().write(it) }
}
