/*
 * Reads and writes the data of DeleteCalendarEventMutation, whose single field deleteCalendarEvent
 * is kept as an untyped value instead of a generated model.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.DeleteCalendarEventMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "RedundantVisibilityModifier", "UNCHECKED_CAST","DEPRECATION")
object DeleteCalendarEventMutation_ResponseAdapter {
    object Data : Adapter<DeleteCalendarEventMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("deleteCalendarEvent")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCalendarEventMutation.Data {
            var deleteCalendarEvent: Any? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableAnyAdapter accepts whatever JSON value the field holds, including
                    // null, so no shape is checked. A missing key likewise leaves
                    // deleteCalendarEvent null.
                    0 -> deleteCalendarEvent = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return DeleteCalendarEventMutation.Data(
                deleteCalendarEvent = deleteCalendarEvent
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteCalendarEventMutation.Data) {
            // The key is always written, and the stored value is serialized back by the same
            // untyped adapter.
            writer.name("deleteCalendarEvent")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.deleteCalendarEvent)
        }
    }
}
