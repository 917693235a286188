/*
 * Writes the accountID and eventID variables of CalendarEventQuery, both strings, as members of a
 * JSON object the caller has opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.CalendarEventQuery

object CalendarEventQuery_VariablesAdapter : Adapter<CalendarEventQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarEventQuery {
    // Parsing is not supported and throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CalendarEventQuery
  ) {
    // accountID is written before eventID, and each name call is paired with exactly one value so
    // no dangling name is left in the writer.
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
    writer.name("eventID")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventID)
  }
}
