/*
 * Converts the JSON response of a schedule query to and from the unnamed.QuickSchedulesQuery
 * types. Data.fromJson reads the "quickSchedules" key as an optional array of optional objects,
 * and each object element is decoded by QuickSchedule.fromJson into three nullable integers.
 * toJson writes the same shape back in a fixed key order, and neither adapter keeps any state.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNUSED_VARIABLE")

package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object QuickSchedulesQuery_ResponseAdapter {
  object Data : Adapter<unnamed.QuickSchedulesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("quickSchedules")

    /**
     * As in the other response adapters, this reads key names without opening an object, so the
     * caller must have entered the response object first.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        unnamed.QuickSchedulesQuery.Data {
      var _quickSchedules: List<unnamed.QuickSchedulesQuery.QuickSchedule?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out: each element may be null, list() reads the
          // JSON array, and the outer nullable() allows the whole array to be null. For example,
          // [{"dayOfWeek": 1}, null] gives a two-item list whose second item is null.
          0 -> _quickSchedules =
              QuickSchedule.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return unnamed.QuickSchedulesQuery.Data(
        quickSchedules = _quickSchedules
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: unnamed.QuickSchedulesQuery.Data
    ) {
      writer.name("quickSchedules")
      // The key is always written; a null list becomes a JSON null, and null items stay null
      // inside the array.
      QuickSchedule.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.quickSchedules)
    }
  }

  object QuickSchedule : Adapter<unnamed.QuickSchedulesQuery.QuickSchedule> {
    /**
     * The positions 0, 1 and 2 match the branches in fromJson, so this order and those branch
     * numbers must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("dayOfWeek", "time", "minutesSinceMidnight")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        unnamed.QuickSchedulesQuery.QuickSchedule {
      var _dayOfWeek: Int? = null
      var _time: Int? = null
      var _minutesSinceMidnight: Int? = null
      // For example, {"time": 30} matches index 1 and sets _time to 30; the other two fields stay
      // null because their keys never appeared.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dayOfWeek = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _time = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _minutesSinceMidnight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return unnamed.QuickSchedulesQuery.QuickSchedule(
        dayOfWeek = _dayOfWeek,
        time = _time,
        minutesSinceMidnight = _minutesSinceMidnight
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: unnamed.QuickSchedulesQuery.QuickSchedule
    ) {
      // All three keys are written in list order even when their values are null.
      writer.name("dayOfWeek")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dayOfWeek)

      writer.name("time")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.time)

      writer.name("minutesSinceMidnight")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minutesSinceMidnight)
    }
  }
}
