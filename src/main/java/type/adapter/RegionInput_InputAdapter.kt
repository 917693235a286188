/*
 * Writes a RegionInput as JSON object fields in a fixed order: id, name, displayName, categories,
 * then sortOrder. The first four are written every time. Only sortOrder can be left out. Reading
 * throws, as in the other input adapters.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import type.RegionInput

object RegionInput_InputAdapter : Adapter<RegionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RegionInput
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)

    writer.name("categories")
    // obj() makes each category a nested JSON object written by CategoryInput_InputAdapter, and
    // list() wraps them in an array, so two categories give [{...},{...}].
    CategoryInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.categories)

    // Absent omits the key, while Present(null) writes "sortOrder": null.
    if (value.sortOrder is Present) {
      writer.name("sortOrder")
      nullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.sortOrder)
    }
  }
}
