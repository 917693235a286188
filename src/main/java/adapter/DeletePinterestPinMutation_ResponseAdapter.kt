/*
 * Reads and writes the data of DeletePinterestPinMutation, which has a single nullable string
 * field named deletePin.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.DeletePinterestPinMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "RedundantVisibilityModifier", "UNCHECKED_CAST","DEPRECATION")
object DeletePinterestPinMutation_ResponseAdapter {
    object Data : Adapter<DeletePinterestPinMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("deletePin")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePinterestPinMutation.Data {
            var deletePin: String? = null
            loop@ while (true) {
                // Only position 0 of RESPONSE_NAMES is handled, and the loop ends at the first
                // other result from selectName. A missing or null deletePin leaves the field null.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> deletePin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // There is no !! check here, so Data is built even when the response carried no
            // deletePin.
            return DeletePinterestPinMutation.Data(
                deletePin = deletePin
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePinterestPinMutation.Data) {
            // The key is always written, as a JSON null when deletePin is null.
            writer.name("deletePin")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.deletePin)
        }
    }
}
