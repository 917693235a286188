/*
 * Converts the unlink mutation's JSON payload to and from UnlinkAccountMutation.Data, which holds
 * one nullable Boolean. fromJson reads keys until selectName gives no index into RESPONSE_NAMES.
 * toJson always writes the key.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullableBooleanAdapter
import unnamed.UnlinkAccountMutation

object UnlinkAccountMutation_ResponseAdapter {

  object Data : Adapter<UnlinkAccountMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "unlink"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlinkAccountMutation.Data {
      var unlink: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If the key never appears, unlink stays null. A JSON null also gives null. A repeated
          // key keeps its last value.
          0 -> unlink = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UnlinkAccountMutation.Data(
        unlink
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlinkAccountMutation.Data) {
      writer.name("unlink")
      nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.unlink)
    }
  }
}
