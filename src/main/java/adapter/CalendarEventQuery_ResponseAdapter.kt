/*
 * Converts the JSON response of CalendarEventQuery to and from its Kotlin model classes.
 * Data.fromJson reads the top-level object and, when the calendarEvent field appears, hands the
 * reader to CalendarEvent.fromJson through the nullable and obj wrappers, which deal with JSON
 * null and the nested object. Each fromJson matches incoming field names against its own
 * RESPONSE_NAMES list, keeps the values in local variables and builds the model once the loop
 * ends. Each toJson writes the same fields in a fixed order, so reading and writing share one
 * field layout.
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
import unnamed.CalendarEventQuery

object CalendarEventQuery_ResponseAdapter {
  object CalendarEvent : Adapter<CalendarEventQuery.CalendarEvent> {
    /**
     * selectName gives the position in RESPONSE_NAMES of the next known name, and the when branch
     * with that number stores the value; for example, index 3 ("eventStart") fills __eventStart.
     * Any result without a branch ends the loop, after which the model is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarEventQuery.CalendarEvent {
      // Every field starts as null, so a field that never appears in the JSON stays null instead
      // of needing a default value.
      var __id: String? = null
      var __parentId: String? = null
      var __eventType: String? = null
      // eventStart and eventEnd are read with AnyAdapter, so they hold whatever JSON value arrives
      // (string, number, map or list) rather than one fixed Kotlin type.
      var __eventStart: Any? = null
      var __eventEnd: Any? = null
      var __title: String? = null
      var __description: String? = null
      var __text: String? = null
      var __region: String? = null
      var __category: String? = null
      var __ctaTitle: String? = null
      var __ctaUrl: String? = null
      var __color: String? = null
      var __intervalAmount: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id, eventType and eventStart use the non-null adapters. All other fields use nullable
          // variants that also accept a JSON null.
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __parentId = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> __eventType = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> __eventStart = AnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> __eventEnd = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> __title = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> __description = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> __text = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> __region = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> __category = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> __ctaTitle = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> __ctaUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> __color = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> __intervalAmount = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! on id, eventType and eventStart throws NullPointerException if any of them was
      // missing from the object. The other eleven fields pass through as null when absent.
      return CalendarEventQuery.CalendarEvent(
        id = __id!!,
        parentId = __parentId,
        eventType = __eventType!!,
        eventStart = __eventStart!!,
        eventEnd = __eventEnd,
        title = __title,
        description = __description,
        text = __text,
        region = __region,
        category = __category,
        ctaTitle = __ctaTitle,
        ctaUrl = __ctaUrl,
        color = __color,
        intervalAmount = __intervalAmount
      )
    }

    /**
     * Writes only name-value pairs. The caller must already have opened an object, as the obj
     * wrapper in Data does.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarEventQuery.CalendarEvent) {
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

    /**
     * This list's order fixes the indices that the when in fromJson relies on. Inserting or moving
     * a name without renumbering the branches would send values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "parentId", "eventType", "eventStart",
        "eventEnd", "title", "description", "text", "region", "category", "ctaTitle", "ctaUrl",
        "color", "intervalAmount")

  }

  object Data : Adapter<CalendarEventQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarEventQuery.Data {
      var __calendarEvent: CalendarEventQuery.CalendarEvent? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable turns a JSON null into a null calendarEvent, and obj reads a present nested
          // object with the CalendarEvent adapter.
          0 -> __calendarEvent = nullable(obj(CalendarEvent, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If calendarEvent never appears, Data is still built with calendarEvent left null, because
      // no !! is applied here.
      return CalendarEventQuery.Data(
        calendarEvent = __calendarEvent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarEventQuery.Data) {
      writer.name("calendarEvent")
      // Uses the same wrapper chain as fromJson, so a null calendarEvent is written back as JSON
      // null.
      nullable(obj(CalendarEvent, false)).toJson(writer, customScalarAdapters, value.calendarEvent)
    }

    val RESPONSE_NAMES: List<String> = listOf("calendarEvent")
  }
}
