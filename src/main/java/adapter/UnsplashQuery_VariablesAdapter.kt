/*
 * Writes the variables of UnsplashQuery into a JSON object the caller has opened, with query as a
 * string and page as a number.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.UnsplashQuery

object UnsplashQuery_VariablesAdapter : Adapter<UnsplashQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnsplashQuery {
    // Always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UnsplashQuery
  ) {
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
    writer.name("page")
    // IntAdapter writes page as a JSON number; nothing here enforces a lower bound, so 0 or a
    // negative page is sent as given.
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
  }
}
