/*
 * Writes the four query variables userID, startDate, endDate and accountID as JSON strings;
 * reading is not supported, so the adapter works in one direction only.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.CalendarEventsQuery

object CalendarEventsQuery_VariablesAdapter : Adapter<CalendarEventsQuery> {
  /**
   * Variables are only serialized for the request, so any attempt to parse them throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CalendarEventsQuery = throw IllegalStateException("Input type used in output position")

  /**
   * Only name/value pairs are written, so the caller must have opened the enclosing object;
   * StringAdapter sends the dates as strings even though the response reads them untyped.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CalendarEventsQuery
  ) {
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)

    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)

    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)

    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
  }
}
