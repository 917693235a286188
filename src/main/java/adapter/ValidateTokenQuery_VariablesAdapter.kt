/*
 * Writes the arguments of ValidateTokenQuery as JSON for the request; reading them back from JSON
 * is not supported and throws IllegalStateException.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.ValidateTokenQuery

public object ValidateTokenQuery_VariablesAdapter : Adapter<ValidateTokenQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidateTokenQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ValidateTokenQuery
  ) {
    // Only names and values are written, so the caller must already have opened the variables
    // object. Because the adapters take a String and Booleans, all six variables are written every
    // time, in this order.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("isInstagram")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isInstagram)

    writer.name("isPinterest")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isPinterest)

    writer.name("isFacebook")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isFacebook)

    writer.name("isTwitter")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isTwitter)

    writer.name("isTiktok")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isTiktok)
  }
}
