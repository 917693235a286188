/*
 * Writes the accountID and id variables of PinterestPinQuery as string members of a JSON object
 * opened by the caller.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.PinterestPinQuery

object PinterestPinQuery_VariablesAdapter : Adapter<PinterestPinQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinterestPinQuery {
    // Throws IllegalStateException on any read.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PinterestPinQuery
  ) {
    // accountID is written first and then id; both go through StringAdapter, so each must be a
    // non-null string.
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
