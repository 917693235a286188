/*
 * Serializes the variables of DeleteCalendarEventMutation into JSON; this adapter only writes, and
 * reading is rejected.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import type.adapter.CalendarEventInput_InputAdapter
import unnamed.DeleteCalendarEventMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "RedundantVisibilityModifier", "UNCHECKED_CAST","DEPRECATION")
object DeleteCalendarEventMutation_VariablesAdapter : Adapter<DeleteCalendarEventMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCalendarEventMutation {
      // Always throws, because this adapter supports writing only.
      throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes all five variables in a fixed order without opening an object, so the caller supplies
     * the enclosing braces. accountID, eventID and type are non-null strings, while series and
     * event go out as explicit JSON null when unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteCalendarEventMutation) {
        writer.name("accountID")
        StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
        writer.name("eventID")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventID)
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("series")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.series)
        writer.name("event")
        // A non-null event is written as a nested object by CalendarEventInput_InputAdapter,
        // wrapped in obj().
        CalendarEventInput_InputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.event)
    }
}
