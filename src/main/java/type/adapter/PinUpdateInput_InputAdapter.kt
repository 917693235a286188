/*
 * Serializes a PinUpdateInput into the fields of a JSON object for a GraphQL request, and refuses
 * to read one. The id is required and always written first. Every other field is written only when
 * it holds Optional.Present, in the order of the checks below. The fields are PinAddInput's plus
 * modifiedAt, scheduleDate and boards, where boards nests BoardInput objects inside a list.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableBooleanAdapter
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import type.PinUpdateInput

object PinUpdateInput_InputAdapter : Adapter<PinUpdateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinUpdateInput {
    // Reading throws unconditionally, so only the writing direction is supported.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinUpdateInput,
  ) {
    // id uses the non-null StringAdapter, so it is written on every call. If every optional field
    // is Absent, the object holds only the id pair.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // modifiedAt and scheduleDate are passed as plain nullable strings. No date parsing or
    // formatting happens here, so their text goes out as given.
    if (value.modifiedAt is Optional.Present) {
      writer.name("modifiedAt")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.modifiedAt)
    }

    if (value.scheduleDate is Optional.Present) {
      writer.name("scheduleDate")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.scheduleDate)
    }

    // The adapter is built from the outside in. optional unwraps Present, nullable lets the list
    // itself be null, and list writes a JSON array. The inner nullable allows null entries, and
    // obj opens and closes an object around each BoardInput. For example, Present(listOf(b, null))
    // writes "boards": [{...}, null], and Present(null) writes "boards": null.
    if (value.boards is Optional.Present) {
      writer.name("boards")
      optional(nullable(list(nullable(obj(BoardInput_InputAdapter))))).toJson(writer,
          customScalarAdapters, value.boards)
    }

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

    // Absent keys are omitted while Present(null) writes an explicit null, so leaving a field
    // Absent and setting it to null produce different requests.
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

    // contentType goes through ContentType_ResponseAdapter, which writes rawValue, so an UNKNOWN__
    // value keeps the string it was read with.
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
