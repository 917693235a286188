/*
 * Converts the JSON response of the quick-schedule update mutation into
 * UpdateQuickScheduleMutation objects and back. Data reads the top-level "updateQuickSchedule"
 * field and hands each array element to UpdateQuickSchedule, which reads the integer "dayOfWeek"
 * and "time" fields. Both readers walk the keys of an object the caller has already opened, leave
 * any field missing from the JSON as null, and build the result only after the loop ends. The
 * writers emit names and values only, so the caller opens and closes the enclosing object.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.UpdateQuickScheduleMutation

public object UpdateQuickScheduleMutation_ResponseAdapter {
  public object UpdateQuickSchedule : Adapter<UpdateQuickScheduleMutation.UpdateQuickSchedule> {
    /**
     * The position of each name here is the index selectName returns, so reordering this list must
     * be matched by the when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "dayOfWeek",
      "time"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateQuickScheduleMutation.UpdateQuickSchedule {
      var _dayOfWeek: Int? = null
      var _time: Int? = null
      while(true) {
        // Any result outside this list's indices ends the loop, and a key repeated in the JSON
        // overwrites its earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dayOfWeek = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _time = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateQuickScheduleMutation.UpdateQuickSchedule(
        dayOfWeek = _dayOfWeek,
        time = _time
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateQuickScheduleMutation.UpdateQuickSchedule
    ) {
      writer.name("dayOfWeek")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.dayOfWeek)

      writer.name("time")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.time)
    }
  }

  public object Data : Adapter<UpdateQuickScheduleMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "updateQuickSchedule"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateQuickScheduleMutation.Data {
      var _updateQuickSchedule: List<UpdateQuickScheduleMutation.UpdateQuickSchedule?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The outer nullable() accepts a null array and the inner one accepts null elements, so
          // [null, {"dayOfWeek": 1, "time": 2}] yields a two-item list whose first item is null.
          0 -> _updateQuickSchedule = UpdateQuickSchedule.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateQuickScheduleMutation.Data(
        updateQuickSchedule = _updateQuickSchedule
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateQuickScheduleMutation.Data
    ) {
      writer.name("updateQuickSchedule")
      UpdateQuickSchedule.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.updateQuickSchedule)
    }
  }
}
