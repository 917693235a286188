/*
 * Writes the single variable of CalendarSettingsQuery, userID, as a string member of a JSON object
 * the caller has opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.CalendarSettingsQuery

object CalendarSettingsQuery_VariablesAdapter : Adapter<CalendarSettingsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarSettingsQuery {
    // Always throws IllegalStateException, because the adapter only serializes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CalendarSettingsQuery
  ) {
    // This query is keyed by userID rather than the accountID that the calendar-event adapters
    // send.
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
