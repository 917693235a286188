/*
 * Serializes a PinAddInput into the fields of a JSON object for a GraphQL request, and refuses to
 * read one. Every field is optional: each is written only when it holds Optional.Present, in the
 * fixed order of the checks below. A value with all fields Absent writes no pairs and yields an
 * empty object.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullableBooleanAdapter
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import type.PinAddInput

object PinAddInput_InputAdapter : Adapter<PinAddInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinAddInput {
    // Throws on any read, so this adapter works only in the writing direction.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes name/value pairs only, so the caller must open and close the enclosing JSON object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinAddInput,
  ) {
    // Each name call sits inside its check, because writing it outside would leave a dangling key
    // for an Absent field. Present(null) passes the check and, through the nullable adapter,
    // writes "title": null, which differs from omitting the key.
    if (value.title is Optional.Present) {
      writer.name("title")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.title)
    }

    if (value.description is Optional.Present) {
      writer.name("description")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.description)
    }

    if (value.sourceUrl is Optional.Present) {
      writer.name("sourceUrl")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.sourceUrl)
    }

    if (value.imageUrl is Optional.Present) {
      writer.name("imageUrl")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.imageUrl)
    }

    if (value.originalUrl is Optional.Present) {
      writer.name("originalUrl")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.originalUrl)
    }

    if (value.boardID is Optional.Present) {
      writer.name("boardID")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.boardID)
    }

    if (value.boardName is Optional.Present) {
      writer.name("boardName")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.boardName)
    }

    // Boolean and Int fields follow the same pattern with a different inner adapter, so posted =
    // Present(false) writes "posted": false rather than an omission.
    if (value.posted is Optional.Present) {
      writer.name("posted")
      optional(nullableBooleanAdapter).toJson(writer, customScalarAdapters, value.posted)
    }

    if (value.originalWidth is Optional.Present) {
      writer.name("originalWidth")
      optional(nullableIntAdapter).toJson(writer, customScalarAdapters, value.originalWidth)
    }

    if (value.originalHeight is Optional.Present) {
      writer.name("originalHeight")
      optional(nullableIntAdapter).toJson(writer, customScalarAdapters, value.originalHeight)
    }

    if (value.tag is Optional.Present) {
      writer.name("tag")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.tag)
    }

    // The enum is written through ContentType_ResponseAdapter, which emits its rawValue, so an
    // UNKNOWN__ value keeps its original string. Wrapping it in nullable() lets Present(null)
    // write a JSON null.
    if (value.contentType is Optional.Present) {
      writer.name("contentType")
      optional(nullable(ContentType_ResponseAdapter)).toJson(writer, customScalarAdapters,
          value.contentType)
    }

    if (value.accountId is Optional.Present) {
      writer.name("accountId")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.accountId)
    }

    if (value.groupId is Optional.Present) {
      writer.name("groupId")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.groupId)
    }

    if (value.campaignId is Optional.Present) {
      writer.name("campaignId")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.campaignId)
    }

    if (value.timezone is Optional.Present) {
      writer.name("timezone")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.timezone)
    }

    if (value.isVideo is Optional.Present) {
      writer.name("isVideo")
      optional(nullableBooleanAdapter).toJson(writer, customScalarAdapters, value.isVideo)
    }

    if (value.fromExtension is Optional.Present) {
      writer.name("fromExtension")
      optional(nullableBooleanAdapter).toJson(writer, customScalarAdapters, value.fromExtension)
    }
  }
}
