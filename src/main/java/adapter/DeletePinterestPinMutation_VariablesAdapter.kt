/*
 * Writes the id and accountID variables of DeletePinterestPinMutation as string members of a JSON
 * object the caller has opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.DeletePinterestPinMutation

object DeletePinterestPinMutation_VariablesAdapter : Adapter<DeletePinterestPinMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePinterestPinMutation {
    // Throws IllegalStateException whenever it is called.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeletePinterestPinMutation
  ) {
    // id comes before accountID here, the reverse of the order PinterestPinQuery uses; member
    // order does not change what the JSON object means.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
  }
}
