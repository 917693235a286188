/*
 * Writes the only variable of PinterestBoardsQuery, accountID, as a string member of a JSON object
 * the caller has opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.PinterestBoardsQuery

object PinterestBoardsQuery_VariablesAdapter : Adapter<PinterestBoardsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinterestBoardsQuery {
    // Every call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PinterestBoardsQuery
  ) {
    writer.name("accountID")
    // This one member is the whole output, and the caller closes the object afterwards.
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
  }
}
