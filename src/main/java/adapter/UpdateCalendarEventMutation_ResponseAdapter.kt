/*
 * Converts the updateCalendarEvent mutation result between JSON and the
 * UpdateCalendarEventMutation models. Data holds one nullable event object, parsed by the
 * UpdateCalendarEvent adapter through obj(). The event adapter reads fourteen keys into locals,
 * then builds the model, requiring through !! that id, eventType and eventStart were set.
 * eventStart and eventEnd go through the Any adapters and stay untyped JSON values; the other
 * fields are strings. toJson mirrors fromJson key for key, using the same strict or nullable
 * adapter for each field.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableAnyAdapter
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import unnamed.UpdateCalendarEventMutation

object UpdateCalendarEventMutation_ResponseAdapter {

  object Data : Adapter<UpdateCalendarEventMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "updateCalendarEvent"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCalendarEventMutation.Data {
      var updateCalendarEvent: UpdateCalendarEventMutation.UpdateCalendarEvent? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Because of the nullable() wrapper, a JSON null for updateCalendarEvent gives a Data
          // with a null event rather than an error.
          0 -> updateCalendarEvent = nullable(obj(UpdateCalendarEvent)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UpdateCalendarEventMutation.Data(
        updateCalendarEvent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCalendarEventMutation.Data) {
      writer.name("updateCalendarEvent")
      nullable(obj(UpdateCalendarEvent)).toJson(writer, customScalarAdapters, value.updateCalendarEvent)
    }
  }

  object UpdateCalendarEvent : Adapter<UpdateCalendarEventMutation.UpdateCalendarEvent> {
    /**
     * Indices into this list are the branch numbers in fromJson, from 0 for id up to 13 for
     * intervalAmount. Keep both in step when adding or moving a key.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "parentId",
      "eventType",
      "eventStart",
      "eventEnd",
      "title",
      "description",
      "text",
      "region",
      "category",
      "ctaTitle",
      "ctaUrl",
      "color",
      "intervalAmount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCalendarEventMutation.UpdateCalendarEvent {
      var id: String? = null
      var parentId: String? = null
      var eventType: String? = null
      var eventStart: Any? = null
      var eventEnd: Any? = null
      var title: String? = null
      var description: String? = null
      var text: String? = null
      var region: String? = null
      var category: String? = null
      var ctaTitle: String? = null
      var ctaUrl: String? = null
      var color: String? = null
      var intervalAmount: String? = null
      // Keys 0, 2 and 3 use adapters without nullable(), unlike every other key here. So a JSON
      // null for id, eventType or eventStart fails instead of being stored as null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> parentId = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> eventType = StringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps the value untyped. eventStart holds whatever Kotlin value the reader
          // produces for that JSON, such as a String, a number, a Map or a List.
          3 -> eventStart = AnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> eventEnd = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> title = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> description = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> text = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> region = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> category = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> ctaTitle = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> ctaUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> color = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> intervalAmount = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The !! turns a missing required key into a NullPointerException. A response with only "id"
      // and "eventType" reaches here with eventStart still null and fails. Any of the eleven
      // optional keys may be absent.
      return UpdateCalendarEventMutation.UpdateCalendarEvent(
        id = id!!,
        parentId = parentId,
        eventType = eventType!!,
        eventStart = eventStart!!,
        eventEnd = eventEnd,
        title = title,
        description = description,
        text = text,
        region = region,
        category = category,
        ctaTitle = ctaTitle,
        ctaUrl = ctaUrl,
        color = color,
        intervalAmount = intervalAmount
      )
    }

    /**
     * Writes all fourteen keys in RESPONSE_NAMES order, with nullable fields as explicit JSON
     * null. The output always carries the three keys that fromJson's !! checks demand.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCalendarEventMutation.UpdateCalendarEvent) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("parentId")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.parentId)
      writer.name("eventType")
      StringAdapter.toJson(writer, customScalarAdapters, value.eventType)
      writer.name("eventStart")
      AnyAdapter.toJson(writer, customScalarAdapters, value.eventStart)
      writer.name("eventEnd")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.eventEnd)
      writer.name("title")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("text")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("region")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.region)
      writer.name("category")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
      writer.name("ctaTitle")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaTitle)
      writer.name("ctaUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaUrl)
      writer.name("color")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
      writer.name("intervalAmount")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.intervalAmount)
    }
  }
}
