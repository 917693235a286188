/*
 * Converts the AddCalendarEventMutation response between JSON and its Kotlin model. Data wraps one
 * optional AddCalendarEvent object, which is read and written through obj() so that the inner
 * adapter handles the object around it. The event adapter gathers fourteen fields in local
 * variables while selectName keeps matching, then checks the required ones and builds the model.
 * toJson writes the same fields back in the same order. The event times are typed Any, so they
 * carry whatever JSON value the response holds.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableAnyAdapter
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import unnamed.AddCalendarEventMutation

object AddCalendarEventMutation_ResponseAdapter {

  /**
   * @see [unnamed.AddCalendarEventMutation.Data]
   */
  object Data : Adapter<AddCalendarEventMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("addCalendarEvent")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): AddCalendarEventMutation.Data {
      var addCalendarEvent: AddCalendarEventMutation.AddCalendarEvent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing key and JSON null both leave addCalendarEvent as null.
          0 -> addCalendarEvent = AddCalendarEvent.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return AddCalendarEventMutation.Data(
          addCalendarEvent = addCalendarEvent
      )
    }

    /**
     * Writes only the key and its value, so the caller must already have opened the enclosing JSON
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AddCalendarEventMutation.Data) {
      writer.name("addCalendarEvent")
      AddCalendarEvent.obj().nullable().toJson(writer, customScalarAdapters,
          value.addCalendarEvent)
    }
  }

  /**
   * @see [unnamed.AddCalendarEventMutation.AddCalendarEvent]
   */
  object AddCalendarEvent : Adapter<AddCalendarEventMutation.AddCalendarEvent> {
    /**
     * Index i in this list must match branch i in fromJson. Adding a field means appending its
     * name here and adding the matching branch, local variable and constructor argument, or
     * indices will shift onto the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "parentId", "eventType", "eventStart",
        "eventEnd", "title", "description", "text", "region", "category", "ctaTitle", "ctaUrl",
        "color", "intervalAmount")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): AddCalendarEventMutation.AddCalendarEvent {
      var id: String? = null
      var parentId: String? = null
      var eventType: String? = null
      // eventStart and eventEnd hold the decoded JSON value as it arrives, whatever its shape,
      // rather than a typed field.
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

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id, eventType and eventStart use the non-null adapters, so JSON null fails for them.
          // All the other fields accept null.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> parentId = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> eventType = StringAdapter.fromJson(reader, customScalarAdapters)
          // eventStart uses AnyAdapter, which does not accept null, whereas eventEnd uses
          // nullableAnyAdapter.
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
          else -> break
        }
      }

      // The three !! checks throw if id, eventType or eventStart never appeared in the object.
      // Every other field may stay null and builds without error.
      return AddCalendarEventMutation.AddCalendarEvent(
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
     * Writes all fourteen keys in list order, including nulls, so a field that was missing on
     * input comes back as an explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AddCalendarEventMutation.AddCalendarEvent) {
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
