/*
 * Serializes an UpdateProfileInput into JSON for a GraphQL request. Every field is Optional, so a
 * caller sends only what it changes. Each field gets the same check: if Present, its name and
 * value are written, otherwise nothing is emitted for it. The order of keys in the output follows
 * the order of the checks below.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullableBooleanAdapter
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.optional
import type.UpdateProfileInput

object UpdateProfileInput_InputAdapter : Adapter<UpdateProfileInput> {
  /**
   * Deserializing is refused with an exception, since this adapter handles outgoing input only.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateProfileInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateProfileInput
  ) {
    // Present(null) writes "firstName": null, an explicit null, while Absent sends no key at all,
    // so the two differ on the server side.
    if (value.firstName is Present) {
      writer.name("firstName")
      nullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.firstName)
    }

    if (value.lastName is Present) {
      writer.name("lastName")
      nullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.lastName)
    }

    if (value.email is Present) {
      writer.name("email")
      nullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.email)
    }

    // This is the only Boolean field, so it goes through nullableBooleanAdapter rather than the
    // string adapter.
    if (value.pushNotificationEmail is Present) {
      writer.name("pushNotificationEmail")
      nullableBooleanAdapter.optional().toJson(writer, customScalarAdapters,
          value.pushNotificationEmail)
    }

    if (value.password is Present) {
      writer.name("password")
      nullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.password)
    }

    if (value.category is Present) {
      writer.name("category")
      nullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.category)
    }

    if (value.experience is Present) {
      writer.name("experience")
      nullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.experience)
    }

    // startOfWeekDay is the only Int field here and is written as a JSON number.
    if (value.startOfWeekDay is Present) {
      writer.name("startOfWeekDay")
      nullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.startOfWeekDay)
    }

    if (value.role is Present) {
      writer.name("role")
      nullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.role)
    }
  }
}
