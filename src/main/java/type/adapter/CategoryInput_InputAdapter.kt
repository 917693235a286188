/*
 * Serializes a CategoryInput into the fields of a JSON object for a GraphQL request, and refuses
 * to read one back. The five required fields are always written, in a fixed order, with non-null
 * adapters. colorText and sortOrder are written only when they hold Optional.Present.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.optional
import type.CategoryInput

object CategoryInput_InputAdapter : Adapter<CategoryInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryInput {
    // Any attempt to read this type from JSON throws, as the message says input types are not used
    // in output position.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CategoryInput,
  ) {
    // Only name/value pairs are written here, so the caller must open and close the enclosing JSON
    // object.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.`name`)
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("region")
    StringAdapter.toJson(writer, customScalarAdapters, value.region)
    writer.name("color")
    StringAdapter.toJson(writer, customScalarAdapters, value.color)
    // An Absent field is left out entirely, while Present(null) writes "colorText": null, so the
    // two cases give different JSON.
    if (value.colorText is Optional.Present) {
      writer.name("colorText")
      optional(nullableStringAdapter).toJson(writer, customScalarAdapters, value.colorText)
    }

    if (value.sortOrder is Optional.Present) {
      writer.name("sortOrder")
      optional(nullableIntAdapter).toJson(writer, customScalarAdapters, value.sortOrder)
    }
  }
}
