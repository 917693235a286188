/*
 * Reads and writes the single addCalendarEvents field of the mutation response as an untyped value
 * through nullableAnyAdapter. The result is kept as one decoded JSON value and is not split into
 * nested model objects.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import unnamed.AddCalendarEventsMutation

object AddCalendarEventsMutation_ResponseAdapter {

  /**
   * @see [unnamed.AddCalendarEventsMutation.Data]
   */
  object Data : Adapter<AddCalendarEventsMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("addCalendarEvents")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): AddCalendarEventsMutation.Data {
      // Stays null both when the key is missing and when its value is JSON null.
      var addCalendarEvents: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> addCalendarEvents = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddCalendarEventsMutation.Data(
          addCalendarEvents = addCalendarEvents
      )
    }

    /**
     * Writes only the key and its value, so the caller must already have opened the enclosing JSON
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AddCalendarEventsMutation.Data) {
      writer.name("addCalendarEvents")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.addCalendarEvents)
    }
  }
}
