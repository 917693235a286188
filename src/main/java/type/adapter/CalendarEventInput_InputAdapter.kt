/*
 * Serializes a CalendarEventInput into the name/value pairs of a JSON object for a request, in a
 * fixed order that starts with eventType and eventStart. eventStart is written every time, and
 * every other field only when its Optional is Present, so Absent fields are omitted while
 * Present(null) becomes an explicit JSON null. The enclosing object must already be open when this
 * method is called, because it emits only names and values. Reading this type from JSON is not
 * supported.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import type.CalendarEventInput

object CalendarEventInput_InputAdapter : Adapter<CalendarEventInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CalendarEventInput {
    // Reading this type from a response is rejected with IllegalStateException instead of being
    // parsed.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CalendarEventInput,
  ) {
    // Each optional block follows one pattern: check for Present, write the key, then hand the
    // Present wrapper to the optional adapter, which unwraps it and writes the string or null.
    if(value.eventType is Optional.Present) {
      writer.name("eventType")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.eventType as
          Optional.Present))
    }
    // eventStart is a plain String rather than an Optional, so its key and value are written on
    // every call and StringAdapter has no null path for it.
    writer.name("eventStart")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventStart)
    if(value.eventEnd is Optional.Present) {
      writer.name("eventEnd")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.eventEnd as
          Optional.Present))
    }
    // Keys are written verbatim, so the upper-case "SK" stays upper-case in the output.
    if(value.SK is Optional.Present) {
      writer.name("SK")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.SK as
          Optional.Present))
    }
    if(value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.id as
          Optional.Present))
    }
    if(value.parentId is Optional.Present) {
      writer.name("parentId")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.parentId as
          Optional.Present))
    }
    if(value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.title as
          Optional.Present))
    }
    if(value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.description as
          Optional.Present))
    }
    if(value.text is Optional.Present) {
      writer.name("text")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.text as
          Optional.Present))
    }
    if(value.region is Optional.Present) {
      writer.name("region")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.region as
          Optional.Present))
    }
    if(value.category is Optional.Present) {
      writer.name("category")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.category as
          Optional.Present))
    }
    if(value.color is Optional.Present) {
      writer.name("color")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.color as
          Optional.Present))
    }
    if(value.colorText is Optional.Present) {
      writer.name("colorText")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.colorText as
          Optional.Present))
    }
    if(value.ctaTitle is Optional.Present) {
      writer.name("ctaTitle")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.ctaTitle as
          Optional.Present))
    }
    if(value.ctaUrl is Optional.Present) {
      writer.name("ctaUrl")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.ctaUrl as
          Optional.Present))
    }
    if(value.hashTags is Optional.Present) {
      writer.name("hashTags")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.hashTags as
          Optional.Present))
    }
    // intervalAmount goes through NullableStringAdapter, so an amount such as 3 goes out as the
    // string "3", not as a JSON number.
    if(value.intervalAmount is Optional.Present) {
      writer.name("intervalAmount")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.intervalAmount as
          Optional.Present))
    }
    // lastInSeries is the only field here written through NullableBooleanAdapter, so it appears as
    // true, false or null.
    if(value.lastInSeries is Optional.Present) {
      writer.name("lastInSeries")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, (value.lastInSeries as
          Optional.Present))
    }
  }
}
