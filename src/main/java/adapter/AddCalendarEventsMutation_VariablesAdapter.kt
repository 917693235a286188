/*
 * Serializes the variables of AddCalendarEventsMutation into the JSON object the caller has
 * opened, writing accountID as a string and then events untyped.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.AddCalendarEventsMutation

object AddCalendarEventsMutation_VariablesAdapter : Adapter<AddCalendarEventsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddCalendarEventsMutation {
    // Reading these variables is not supported, so every call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddCalendarEventsMutation
  ) {
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
    writer.name("events")
    // events goes through AnyAdapter, so its entries are written by their runtime types rather
    // than by a fixed input adapter.
    AnyAdapter.toJson(writer, customScalarAdapters, value.events)
  }
}
