/*
 * Converts JSON for the calendar events query response into CalendarEventsQuery model objects and
 * back. Data is the entry point: it reads an optional "calendar" object, whose adapter reads two
 * untyped dates plus lists of Event and Note items, each handed to its own adapter through obj()
 * and list(). Every fromJson walks fields by the index selectName returns against its
 * RESPONSE_NAMES list, keeps each value in a nullable local, and builds the model once the loop
 * ends. The toJson methods write each field name followed by its value in a fixed order, so output
 * holds every key, with JSON null for null optional fields.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableAnyAdapter
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import unnamed.CalendarEventsQuery

object CalendarEventsQuery_ResponseAdapter {
  /**
   * Adapter for the calendar object; all four fields are required, so a response missing any of
   * them fails on the !! when the model is built.
   */
  object Calendar : Adapter<CalendarEventsQuery.Calendar> {
    /**
     * Positions in this list are the indices selectName returns, so the when branches in fromJson
     * must keep the same order; adding a field means appending here and adding a matching branch.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "startDate",
      "endDate",
      "events",
      "notes",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CalendarEventsQuery.Calendar {
      // Dates are untyped here: AnyAdapter yields whatever JSON value arrives, such as a string,
      // number, map or list, with no conversion to a date type.
      var _startDate: Any? = null
      var _endDate: Any? = null
      var _events: List<CalendarEventsQuery.Event>? = null
      var _notes: List<CalendarEventsQuery.Note>? = null
      // Fields may arrive in any order; each pass reads one value into its local, and a repeated
      // key overwrites the earlier value.
      while (true) {
        // The else branch ends the loop once selectName gives an index outside 0..3, such as at
        // the end of the object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _startDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          // obj() supplies the object boundaries around Event.fromJson and list() reads the
          // surrounding array, so an empty array gives an empty list rather than null.
          2 -> _events =
              Event.obj().list().fromJson(reader, customScalarAdapters)
          3 -> _notes =
              Note.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException if its key never appeared, for example a calendar with
      // "events" but no "notes".
      return CalendarEventsQuery.Calendar(
        startDate = _startDate!!,
        endDate = _endDate!!,
        events = _events!!,
        notes = _notes!!
      )
    }

    /**
     * Writes only the fields; the enclosing object braces come from the obj() wrapper, as used by
     * Data.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CalendarEventsQuery.Calendar
    ) {
      writer.name("startDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.startDate)

      writer.name("endDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.endDate)

      writer.name("events")
      Event.obj().list().toJson(writer, customScalarAdapters, value.events)

      writer.name("notes")
      Note.obj().list().toJson(writer, customScalarAdapters, value.notes)
    }
  }

  /**
   * Root of the response; calendar is nullable, so a missing key or JSON null yields Data(calendar
   * = null) instead of an exception.
   */
  object Data : Adapter<CalendarEventsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "calendar",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CalendarEventsQuery.Data {
      var _calendar: CalendarEventsQuery.Calendar? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() checks for JSON null before obj() opens an object, so a null calendar is
          // read without calling Calendar.fromJson.
          0 -> _calendar =
              Calendar.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CalendarEventsQuery.Data(
        calendar = _calendar
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CalendarEventsQuery.Data
    ) {
      writer.name("calendar")
      // A null calendar is written as JSON null; otherwise the calendar object is written in full.
      Calendar.obj().nullable().toJson(writer, customScalarAdapters, value.calendar)
    }
  }

  /**
   * Only id, eventType and eventStart are required; the other twelve fields are nullable and stay
   * null when absent.
   */
  object Event : Adapter<CalendarEventsQuery.Event> {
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
      "color",
      "colorText",
      "ctaTitle",
      "ctaUrl",
      "intervalAmount",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CalendarEventsQuery.Event {
      var _id: String? = null
      var _parentId: String? = null
      var _eventType: String? = null
      var _eventStart: Any? = null
      var _eventEnd: Any? = null
      var _title: String? = null
      var _description: String? = null
      var _text: String? = null
      var _region: String? = null
      var _category: String? = null
      var _color: String? = null
      var _colorText: String? = null
      var _ctaTitle: String? = null
      var _ctaUrl: String? = null
      var _intervalAmount: String? = null
      while (true) {
        // Required and optional strings differ only in adapter: StringAdapter for id and
        // eventType, which are asserted non-null when the Event is built, and
        // nullableStringAdapter for the rest.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _parentId = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _eventType = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _eventStart = AnyAdapter.fromJson(reader, customScalarAdapters)
          // eventEnd uses the nullable untyped adapter, unlike eventStart, so an event may have no
          // end.
          4 -> _eventEnd = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _title = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _description = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _text = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _region = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _category = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _color = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _colorText = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _ctaTitle = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _ctaUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _intervalAmount = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: an event JSON holding only id, eventType and eventStart builds an Event with the
      // other twelve fields null; dropping eventStart instead throws at its !!.
      return CalendarEventsQuery.Event(
        id = _id!!,
        parentId = _parentId,
        eventType = _eventType!!,
        eventStart = _eventStart!!,
        eventEnd = _eventEnd,
        title = _title,
        description = _description,
        text = _text,
        region = _region,
        category = _category,
        color = _color,
        colorText = _colorText,
        ctaTitle = _ctaTitle,
        ctaUrl = _ctaUrl,
        intervalAmount = _intervalAmount
      )
    }

    /**
     * Field order here matches RESPONSE_NAMES, though readers go by key name, not position.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CalendarEventsQuery.Event
    ) {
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

      writer.name("color")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.color)

      writer.name("colorText")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.colorText)

      writer.name("ctaTitle")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaTitle)

      writer.name("ctaUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaUrl)

      writer.name("intervalAmount")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.intervalAmount)
    }
  }

  /**
   * Same pattern as Event but with nine fields, lacking text, region, category, colorText,
   * ctaTitle and ctaUrl; the same three fields are required.
   */
  object Note : Adapter<CalendarEventsQuery.Note> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "parentId",
      "eventType",
      "eventStart",
      "eventEnd",
      "title",
      "description",
      "color",
      "intervalAmount",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CalendarEventsQuery.Note {
      var _id: String? = null
      var _parentId: String? = null
      var _eventType: String? = null
      var _eventStart: Any? = null
      var _eventEnd: Any? = null
      var _title: String? = null
      var _description: String? = null
      var _color: String? = null
      var _intervalAmount: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _parentId = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _eventType = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _eventStart = AnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _eventEnd = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _title = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _description = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _color = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _intervalAmount = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Missing id, eventType or eventStart throws here, as in Event.
      return CalendarEventsQuery.Note(
        id = _id!!,
        parentId = _parentId,
        eventType = _eventType!!,
        eventStart = _eventStart!!,
        eventEnd = _eventEnd,
        title = _title,
        description = _description,
        color = _color,
        intervalAmount = _intervalAmount
      )
    }

    /**
     * Writes all nine keys, nulls included, without object braces, which obj() adds.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CalendarEventsQuery.Note
    ) {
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

      writer.name("color")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.color)

      writer.name("intervalAmount")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.intervalAmount)
    }
  }
}
