/*
 * Converts the JSON response of CalendarEventRepeatCategoriesQuery to and from Kotlin models. Data
 * reads a nullable list whose entries may each be null or an object, and hands every object to
 * CalendarEventRepeatCategory, which reads the required name and displayName strings. Both
 * adapters map field names to branch indices through RESPONSE_NAMES and write fields back in the
 * same order.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.CalendarEventRepeatCategoriesQuery

object CalendarEventRepeatCategoriesQuery_ResponseAdapter {
  object CalendarEventRepeatCategory : Adapter<CalendarEventRepeatCategoriesQuery.CalendarEventRepeatCategory> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarEventRepeatCategoriesQuery.CalendarEventRepeatCategory {
      var __name: String? = null
      var __displayName: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. If name or displayName is missing, !! throws
      // NullPointerException and the whole parse fails.
      return CalendarEventRepeatCategoriesQuery.CalendarEventRepeatCategory(
        name = __name!!,
        displayName = __displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarEventRepeatCategoriesQuery.CalendarEventRepeatCategory) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }

    /**
     * Index 0 is name and index 1 is displayName, matching the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "displayName")

  }

  object Data : Adapter<CalendarEventRepeatCategoriesQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CalendarEventRepeatCategoriesQuery.Data {
      var __calendarEventRepeatCategories:
          List<CalendarEventRepeatCategoriesQuery.CalendarEventRepeatCategory?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the outside in: the field may be JSON null, otherwise it is an
          // array, each element may be null, and each non-null element is an object read by
          // CalendarEventRepeatCategory. For example, [null, {…}] yields a two-entry list whose
          // first entry is null.
          0 -> __calendarEventRepeatCategories =
              nullable(list(nullable(obj(CalendarEventRepeatCategory,
              false)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CalendarEventRepeatCategoriesQuery.Data(
        calendarEventRepeatCategories = __calendarEventRepeatCategories
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarEventRepeatCategoriesQuery.Data) {
      writer.name("calendarEventRepeatCategories")
      // Uses the same wrapper chain as fromJson, so a null list or null entries are written back
      // as JSON null.
      nullable(list(nullable(obj(CalendarEventRepeatCategory,
          false)))).toJson(writer, customScalarAdapters, value.calendarEventRepeatCategories)
    }

    val RESPONSE_NAMES: List<String> = listOf("calendarEventRepeatCategories")
  }
}
