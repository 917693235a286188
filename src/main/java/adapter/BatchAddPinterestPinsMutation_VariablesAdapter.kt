/*
 * Serializes the mutation's variables for a request: toJson writes accountID as a required string,
 * then writes the pins list through PinAddInput_InputAdapter, where the list and each entry may be
 * null. Reading variables is not supported, so fromJson always throws.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import type.adapter.PinAddInput_InputAdapter
import unnamed.BatchAddPinterestPinsMutation

// @formatter:off
object BatchAddPinterestPinsMutation_VariablesAdapter : Adapter<BatchAddPinterestPinsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters:
      CustomScalarAdapters): BatchAddPinterestPinsMutation = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters, value: BatchAddPinterestPinsMutation) {
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
    writer.name("pins")
    // The outer nullable writes a JSON null when pins is null, and the inner one lets individual
    // entries be null.
    PinAddInput_InputAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.pins)
  }
}
