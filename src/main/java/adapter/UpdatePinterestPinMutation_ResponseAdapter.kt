/*
 * Reads and writes the JSON response of UpdatePinterestPinMutation. Data holds an optional
 * UpdatePin object, which carries only an optional id string. Data hands the nested object to
 * UpdatePin through obj().nullable(). Both adapters build their result from local variables and
 * keep nothing between calls.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import unnamed.UpdatePinterestPinMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object UpdatePinterestPinMutation_ResponseAdapter {
  // Type: UpdatePinterestPinMutation.Data
  object Data : Adapter<UpdatePinterestPinMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("updatePin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePinterestPinMutation.Data {
      var updatePin: UpdatePinterestPinMutation.UpdatePin? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null pin leaves updatePin null, as does a response with no updatePin field.
          0 -> updatePin = UpdatePin.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return UpdatePinterestPinMutation.Data(
        updatePin = updatePin
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdatePinterestPinMutation.Data
    ) {
      writer.name("updatePin")
      UpdatePin.obj().nullable().toJson(writer, customScalarAdapters, value.updatePin)
    }
  }

  // Type: UpdatePinterestPinMutation.UpdatePin
  object UpdatePin : Adapter<UpdatePinterestPinMutation.UpdatePin> {
    /**
     * There is a single name, so only index 0 has a branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePinterestPinMutation.UpdatePin {
      var id: String? = null

      // Any other result from selectName ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id may be null here, for example when the object is {}.
      return UpdatePinterestPinMutation.UpdatePin(
        id = id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdatePinterestPinMutation.UpdatePin
    ) {
      // The name is written even when id is null.
      writer.name("id")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
