/*
 * Reads and writes the single optional Boolean returned for UpdateProfileMutation; there are no
 * nested objects.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullableBooleanAdapter
import unnamed.UpdateProfileMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object UpdateProfileMutation_ResponseAdapter {
  // Type: UpdateProfileMutation.Data
  object Data : Adapter<UpdateProfileMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("updateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateProfileMutation.Data {
      var updateProfile: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullableBooleanAdapter turns JSON null into a null updateProfile, so only true or
          // false is a definite result.
          0 -> updateProfile = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateProfileMutation.Data(
        updateProfile = updateProfile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateProfileMutation.Data
    ) {
      // The name is written even when updateProfile is null.
      writer.name("updateProfile")
      nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.updateProfile)
    }
  }
}
