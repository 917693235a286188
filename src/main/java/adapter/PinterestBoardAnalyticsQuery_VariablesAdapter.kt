/*
 * Writes the variables of PinterestBoardAnalyticsQuery into a JSON object the caller has opened,
 * with accountID and boardID as strings and limit as a number.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.PinterestBoardAnalyticsQuery

object PinterestBoardAnalyticsQuery_VariablesAdapter : Adapter<PinterestBoardAnalyticsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinterestBoardAnalyticsQuery {
    // Reading the variables is not supported and throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PinterestBoardAnalyticsQuery
  ) {
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
    writer.name("boardID")
    StringAdapter.toJson(writer, customScalarAdapters, value.boardID)
    writer.name("limit")
    // IntAdapter takes a non-null Int, so limit is always sent as a number; the code puts no range
    // on it, so zero or a negative value passes through unchanged.
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
  }
}
