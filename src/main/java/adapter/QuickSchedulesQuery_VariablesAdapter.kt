/*
 * Writes the single accountID variable of QuickSchedulesQuery as a string member of a JSON object
 * the caller has opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.QuickSchedulesQuery

object QuickSchedulesQuery_VariablesAdapter : Adapter<QuickSchedulesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuickSchedulesQuery {
    // Reading is not supported and throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: QuickSchedulesQuery
  ) {
    // writer.name must be followed by exactly one value, and StringAdapter supplies it on the next
    // line.
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
  }
}
