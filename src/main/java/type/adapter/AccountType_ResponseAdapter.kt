/*
 * Converts AccountType to and from its JSON string. fromJson reads a string and maps it to the
 * matching constant, and toJson writes the value's rawValue back.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.AccountType

object AccountType_ResponseAdapter : Adapter<AccountType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountType {
    // A string outside the four known names becomes UNKNOWN__ holding that same string, so parsing
    // does not fail.
    return when(val __value = reader.nextString()!!) {
      "twitter" -> AccountType.twitter
      "pinterest" -> AccountType.pinterest
      "instagram" -> AccountType.instagram
      "facebook" -> AccountType.facebook
      else -> AccountType.UNKNOWN__(__value)
    }
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AccountType,
  ) {
    writer.value(value.rawValue)
  }
}
