/*
 * Writes the variables of PinterestPinsQuery, accountID, pinType and next, as members of a JSON
 * object the caller has already opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.adapter.PinType_ResponseAdapter
import unnamed.PinterestPinsQuery

object PinterestPinsQuery_VariablesAdapter : Adapter<PinterestPinsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinterestPinsQuery {
    // Reading is not supported, and any call throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PinterestPinsQuery
  ) {
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
    writer.name("pinType")
    // pinType goes through its type's own adapter, which decides how the value appears in JSON.
    PinType_ResponseAdapter.toJson(writer, customScalarAdapters, value.pinType)
    writer.name("next")
    // next is written with the non-null StringAdapter, so a string value is always sent for it.
    StringAdapter.toJson(writer, customScalarAdapters, value.next)
  }
}
