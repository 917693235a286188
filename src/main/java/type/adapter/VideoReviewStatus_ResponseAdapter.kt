/*
 * Maps the GraphQL VideoReviewStatus enum between its JSON string form and VideoReviewStatus
 * values. Reading compares the string exactly, case included, against five known names. toJson
 * writes the value's rawValue back out.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.VideoReviewStatus

object VideoReviewStatus_ResponseAdapter : Adapter<VideoReviewStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VideoReviewStatus {
    // A JSON null makes !! throw here, so the field must hold a string.
    val rawValue = reader.nextString()!!
    // Any other text, for example "QUEUED", becomes UNKNOWN__("QUEUED"), which keeps the received
    // string instead of failing.
    return when (rawValue) {
      "SUCCESS" -> VideoReviewStatus.SUCCESS
      "REVIEWING" -> VideoReviewStatus.REVIEWING
      "REVIEWING_FAILED" -> VideoReviewStatus.REVIEWING_FAILED
      "PROCESSING_FAILED" -> VideoReviewStatus.PROCESSING_FAILED
      "PROCESSING" -> VideoReviewStatus.PROCESSING
      else -> VideoReviewStatus.UNKNOWN__(rawValue)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VideoReviewStatus
  ) {
    writer.value(value.rawValue)
  }
}
