/*
 * Converts between the JSON response of AnalyzeAudienceInsightsQuery and its Kotlin data classes,
 * with one adapter object per nested level. Data reads the top-level analytics field and passes
 * nested objects down to Analytics, which delegates to FollowerOverview and Audience. Each nested
 * adapter is wrapped with obj() and nullable(), so object braces and JSON nulls are handled
 * outside the inner adapters. Every fromJson collects fields into local nullable variables while
 * selectName matches names, then builds the class once at the end. Every toJson writes each field
 * by name in a fixed order, null values included.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableAnyAdapter
import com.apollographql.apollo3.api.nullableBooleanAdapter
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.obj
import unnamed.AnalyzeAudienceInsightsQuery

object AnalyzeAudienceInsightsQuery_ResponseAdapter {

  /**
   * Adapter for the root of the response; it holds no state, so the single instance is shared by
   * every call.
   */
  object Data : Adapter<AnalyzeAudienceInsightsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyzeAudienceInsightsQuery.Data {
      // Starts as null, so a response without an analytics key yields Data with analytics = null
      // instead of an error.
      var _analytics: AnalyzeAudienceInsightsQuery.Analytics? = null
      while (true) {
        // selectName returns the position of the matched key in RESPONSE_NAMES, so branch 0
        // corresponds to "analytics". Any other result ends the loop, and the object is built from
        // what was read.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the surrounding object braces, and nullable() turns a JSON null into a
          // Kotlin null before the Analytics adapter is reached.
          0 -> _analytics = Analytics.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AnalyzeAudienceInsightsQuery.Data(
        analytics = _analytics
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnalyzeAudienceInsightsQuery.Data) {
      // The key is written literally here, separately from RESPONSE_NAMES, so renaming a field
      // means changing both places.
      writer.name("analytics")
      Analytics.obj().nullable().toJson(writer, customScalarAdapters, value.analytics)
    }

    /**
     * Order matters: the when branches in fromJson index into this list, so inserting or
     * reordering entries shifts which variable receives which value.
     */
    val RESPONSE_NAMES: List<String> = listOf("analytics")
  }

  object Analytics : Adapter<AnalyzeAudienceInsightsQuery.Analytics> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyzeAudienceInsightsQuery.Analytics {
      // startDate and endDate are typed Any? and read with nullableAnyAdapter, so whatever JSON
      // value arrives is kept as it is rather than parsed into a date type.
      var _startDate: Any? = null
      var _endDate: Any? = null
      var _followerOverview: AnalyzeAudienceInsightsQuery.FollowerOverview? = null
      var _audience: AnalyzeAudienceInsightsQuery.Audience? = null
      while (true) {
        // Keys may arrive in any order. For example, {"endDate":…,"startDate":…} gives indexes 1
        // then 0, and followerOverview and audience stay null when they are absent.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _startDate = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endDate = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _followerOverview = FollowerOverview.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _audience = Audience.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AnalyzeAudienceInsightsQuery.Analytics(
        startDate = _startDate,
        endDate = _endDate,
        followerOverview = _followerOverview,
        audience = _audience
      )
    }

    /**
     * Writes keys in RESPONSE_NAMES order and emits explicit nulls for missing children, so the
     * output has all four keys whether or not they hold values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnalyzeAudienceInsightsQuery.Analytics) {
      writer.name("startDate")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.startDate)
      writer.name("endDate")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.endDate)
      writer.name("followerOverview")
      FollowerOverview.obj().nullable().toJson(writer, customScalarAdapters, value.followerOverview)
      writer.name("audience")
      Audience.obj().nullable().toJson(writer, customScalarAdapters, value.audience)
    }

    val RESPONSE_NAMES: List<String> = listOf("startDate", "endDate", "followerOverview", "audience")
  }

  object FollowerOverview : Adapter<AnalyzeAudienceInsightsQuery.FollowerOverview> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyzeAudienceInsightsQuery.FollowerOverview {
      // Every field is nullable, so a partially filled object is accepted; hasRecords is not
      // checked against the other fields.
      var _hasRecords: Boolean? = null
      var _startDate: Any? = null
      var _endDate: Any? = null
      var _followerStart: Int? = null
      var _followerEnd: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasRecords = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _startDate = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _endDate = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // followerStart and followerEnd are read as Int, and no difference between them is
          // computed here. A caller that wants growth, for example 120 − 100 = 20, must derive it
          // from the two values.
          3 -> _followerStart = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _followerEnd = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AnalyzeAudienceInsightsQuery.FollowerOverview(
        hasRecords = _hasRecords,
        startDate = _startDate,
        endDate = _endDate,
        followerStart = _followerStart,
        followerEnd = _followerEnd
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnalyzeAudienceInsightsQuery.FollowerOverview) {
      // Same fixed order as RESPONSE_NAMES below, with one name/value pair per field.
      writer.name("hasRecords")
      nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasRecords)
      writer.name("startDate")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.startDate)
      writer.name("endDate")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.endDate)
      writer.name("followerStart")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.followerStart)
      writer.name("followerEnd")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.followerEnd)
    }

    /**
     * Indexes 0–4 of this list match the when branches in fromJson one to one.
     */
    val RESPONSE_NAMES: List<String> = listOf("hasRecords", "startDate", "endDate", "followerStart", "followerEnd")
  }

  object Audience : Adapter<AnalyzeAudienceInsightsQuery.Audience> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyzeAudienceInsightsQuery.Audience {
      // The eight distribution fields are Any? and the three gender counts are Int?, matching the
      // adapter chosen for each index below.
      var _activityHours: Any? = null
      var _activityDays: Any? = null
      var _ageAll: Any? = null
      var _ageMale: Any? = null
      var _ageUnknown: Any? = null
      var _ageFemale: Any? = null
      var _locationCities: Any? = null
      var _locationCountries: Any? = null
      var _genderMale: Int? = null
      var _genderFemale: Int? = null
      var _genderUnknown: Int? = null
      while (true) {
        // With eleven names, indexes 0–7 go to nullableAnyAdapter and 8–10 to nullableIntAdapter.
        // For example, the key "genderFemale" yields 9 and fills _genderFemale.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _activityHours = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _activityDays = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _ageAll = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _ageMale = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _ageUnknown = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _ageFemale = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> _locationCities = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> _locationCountries = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          8 -> _genderMale = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _genderFemale = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> _genderUnknown = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields missing from the input remain null in the result.
      return AnalyzeAudienceInsightsQuery.Audience(
        activityHours = _activityHours,
        activityDays = _activityDays,
        ageAll = _ageAll,
        ageMale = _ageMale,
        ageUnknown = _ageUnknown,
        ageFemale = _ageFemale,
        locationCities = _locationCities,
        locationCountries = _locationCountries,
        genderMale = _genderMale,
        genderFemale = _genderFemale,
        genderUnknown = _genderUnknown
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnalyzeAudienceInsightsQuery.Audience) {
      // Writes all eleven keys unconditionally, in the same order as RESPONSE_NAMES.
      writer.name("activityHours")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.activityHours)
      writer.name("activityDays")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.activityDays)
      writer.name("ageAll")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.ageAll)
      writer.name("ageMale")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.ageMale)
      writer.name("ageUnknown")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.ageUnknown)
      writer.name("ageFemale")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.ageFemale)
      writer.name("locationCities")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.locationCities)
      writer.name("locationCountries")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.locationCountries)
      writer.name("genderMale")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.genderMale)
      writer.name("genderFemale")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.genderFemale)
      writer.name("genderUnknown")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.genderUnknown)
    }

    /**
     * Positions here must stay in step with both the when indexes in fromJson and the adapter
     * types. An Int field moved into the 0–7 range would be read with nullableAnyAdapter instead
     * of nullableIntAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("activityHours", "activityDays", "ageAll", "ageMale", "ageUnknown", "ageFemale", "locationCities", "locationCountries", "genderMale", "genderFemale", "genderUnknown")
  }
}
