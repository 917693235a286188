/*
 * Writes the single startDate variable of CalendarEventQuery's repeat-categories variant,
 * CalendarEventRepeatCategoriesQuery, as a string member of a JSON object the caller has already
 * opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.CalendarEventRepeatCategoriesQuery

object CalendarEventRepeatCategoriesQuery_VariablesAdapter : Adapter<CalendarEventRepeatCategoriesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarEventRepeatCategoriesQuery {
    // Reading the variable back throws IllegalStateException on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CalendarEventRepeatCategoriesQuery
  ) {
    // There is no beginObject or endObject here: the surrounding braces belong to the caller, and
    // this method adds only the one member.
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
  }
}
