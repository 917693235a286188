/*
 * Writes the variables of UpdateCalendarEventMutation, accountID, the untyped event and the
 * optional series flag, as members of a JSON object the caller has opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.UpdateCalendarEventMutation

object UpdateCalendarEventMutation_VariablesAdapter : Adapter<UpdateCalendarEventMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCalendarEventMutation {
    // Any call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateCalendarEventMutation
  ) {
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
    writer.name("event")
    // AnyAdapter writes event by its runtime shape, turning maps into objects and lists into
    // arrays.
    AnyAdapter.toJson(writer, customScalarAdapters, value.event)
    writer.name("series")
    // series is a nullable Boolean; null is written as JSON null, so the series key is always
    // present.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.series)
  }
}
