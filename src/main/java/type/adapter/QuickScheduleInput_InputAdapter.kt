/*
 * Writes a QuickScheduleInput as JSON object fields for a GraphQL request, and never reads one
 * back. Each field is an Optional. It is written only when Present, so an Absent field leaves its
 * key out of the JSON entirely.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.optional
import type.QuickScheduleInput

object QuickScheduleInput_InputAdapter : Adapter<QuickScheduleInput> {
  /**
   * Reading always throws, because this type only travels from client to server.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuickScheduleInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: QuickScheduleInput
  ) {
    // Present can still hold null, which writes "dayOfWeek": null, unlike Absent, which sends no
    // key.
    if (value.dayOfWeek is Present) {
      writer.name("dayOfWeek")
      nullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.dayOfWeek)
    }

    if (value.time is Present) {
      writer.name("time")
      nullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.time)
    }
  }
}
