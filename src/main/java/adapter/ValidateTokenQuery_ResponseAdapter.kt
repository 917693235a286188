/*
 * Converts the JSON response of the token-validation query into ValidateTokenQuery objects and
 * back. Data reads the single top-level "account" field, which may be null, and passes its object
 * to Account, which reads a string "type" and five nullable Boolean flags, one per social
 * platform. Each reader walks the keys of an already opened object by index into its
 * RESPONSE_NAMES, so fields missing from the JSON stay null, and the result is built only after
 * the loop ends. The writers emit every field in list order, nulls included, and leave the
 * enclosing object's begin and end to the caller.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableBooleanAdapter
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.ValidateTokenQuery

public object ValidateTokenQuery_ResponseAdapter {
  public object Account : Adapter<ValidateTokenQuery.Account> {
    /**
     * These indices must line up with the when branches in fromJson: "type" is 0 and
     * "isValidTikTokToken" is 5.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "type",
      "isValidInstagramToken",
      "isValidFacebookToken",
      "isValidPinterestToken",
      "isValidTwitterToken",
      "isValidTikTokToken"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidateTokenQuery.Account {
      var _type: String? = null
      var _isValidInstagramToken: Boolean? = null
      var _isValidFacebookToken: Boolean? = null
      var _isValidPinterestToken: Boolean? = null
      var _isValidTwitterToken: Boolean? = null
      var _isValidTikTokToken: Boolean? = null
      while(true) {
        // A null flag is distinct from false: it means the JSON gave null or left out the key, and
        // it reaches Account unchanged.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isValidInstagramToken = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isValidFacebookToken = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isValidPinterestToken = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _isValidTwitterToken = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isValidTikTokToken = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ValidateTokenQuery.Account(
        type = _type,
        isValidInstagramToken = _isValidInstagramToken,
        isValidFacebookToken = _isValidFacebookToken,
        isValidPinterestToken = _isValidPinterestToken,
        isValidTwitterToken = _isValidTwitterToken,
        isValidTikTokToken = _isValidTikTokToken
      )
    }

    /**
     * All six names are written even when their values are null, so a round trip through fromJson
     * gives explicit nulls rather than missing keys.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ValidateTokenQuery.Account
    ) {
      writer.name("type")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("isValidInstagramToken")
      nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isValidInstagramToken)

      writer.name("isValidFacebookToken")
      nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isValidFacebookToken)

      writer.name("isValidPinterestToken")
      nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isValidPinterestToken)

      writer.name("isValidTwitterToken")
      nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isValidTwitterToken)

      writer.name("isValidTikTokToken")
      nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isValidTikTokToken)
    }
  }

  public object Data : Adapter<ValidateTokenQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "account"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidateTokenQuery.Data {
      var _account: ValidateTokenQuery.Account? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The outer nullable() lets "account": null become a null Account, and obj() opens and
          // closes the nested object around Account.fromJson.
          0 -> _account = Account.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ValidateTokenQuery.Data(
        account = _account
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ValidateTokenQuery.Data
    ) {
      writer.name("account")
      Account.obj().nullable().toJson(writer, customScalarAdapters, value.account)
    }
  }
}
