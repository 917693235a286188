/*
 * Converts the JSON response of UpdateCalendarSettingsMutation into its Kotlin objects and writes
 * those objects back out. Data reads the optional top-level object through UpdateCalendarSettings.
 * That object reads a list of Region objects, and each region reads a list of Category objects, so
 * each adapter handles one level of nesting. No adapter keeps any state besides its constant list
 * of response names, and each fromJson call starts from fresh local variables.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.UpdateCalendarSettingsMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object UpdateCalendarSettingsMutation_ResponseAdapter {
  // Type: UpdateCalendarSettingsMutation.Data
  object Data : Adapter<UpdateCalendarSettingsMutation.Data> {
    /**
     * The position of each name in this list is the number selectName returns, so the order must
     * match the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("updateCalendarSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateCalendarSettingsMutation.Data {
      // Stays null if the field never appears, which the nullable property type allows.
      var updateCalendarSettings: UpdateCalendarSettingsMutation.UpdateCalendarSettings? = null

      // Reads fields until selectName gives a result with no branch. A repeated field simply
      // overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() lets UpdateCalendarSettings read a JSON object, and nullable() lets a JSON null
          // become a Kotlin null.
          0 -> updateCalendarSettings = UpdateCalendarSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateCalendarSettingsMutation.Data(
        updateCalendarSettings = updateCalendarSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateCalendarSettingsMutation.Data
    ) {
      // Only the name and value are written here, so the caller must already have opened the
      // enclosing JSON object.
      writer.name("updateCalendarSettings")
      UpdateCalendarSettings.obj().nullable().toJson(writer, customScalarAdapters, value.updateCalendarSettings)
    }
  }

  // Type: UpdateCalendarSettingsMutation.UpdateCalendarSettings
  object UpdateCalendarSettings : Adapter<UpdateCalendarSettingsMutation.UpdateCalendarSettings> {
    /**
     * selectName returning 0 means userId and 1 means regions.
     */
    val RESPONSE_NAMES: List<String> = listOf("userId", "regions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateCalendarSettingsMutation.UpdateCalendarSettings {
      var userId: String? = null
      var regions: List<UpdateCalendarSettingsMutation.Region>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and hands each element to Region; an empty array gives an
          // empty list.
          1 -> regions = Region.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required, so if either never appeared, !! throws NullPointerException. For
      // example, {"userId":"u1"} alone fails on regions, while {"userId":"u1","regions":[]}
      // succeeds with no regions.
      return UpdateCalendarSettingsMutation.UpdateCalendarSettings(
        userId = userId!!,
        regions = regions!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateCalendarSettingsMutation.UpdateCalendarSettings
    ) {
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)

      writer.name("regions")
      // Each region is written through Region, which in turn writes its categories, so the output
      // nests the same way the input is read.
      Region.obj().list().toJson(writer, customScalarAdapters, value.regions)
    }
  }

  // Type: UpdateCalendarSettingsMutation.Region
  object Region : Adapter<UpdateCalendarSettingsMutation.Region> {
    /**
     * The four names map to indexes 0 to 3, and categories at index 3 is the only nested field.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "displayName", "categories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateCalendarSettingsMutation.Region {
      var id: String? = null
      var name: String? = null
      var displayName: String? = null
      var categories: List<UpdateCalendarSettingsMutation.Category>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> categories = Category.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // All four fields must be present, and they are checked in order: a missing displayName
      // throws here before categories is checked.
      return UpdateCalendarSettingsMutation.Region(
        id = id!!,
        name = name!!,
        displayName = displayName!!,
        categories = categories!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateCalendarSettingsMutation.Region
    ) {
      // Fields are written in RESPONSE_NAMES order, whatever order they were read in.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("categories")
      Category.obj().list().toJson(writer, customScalarAdapters, value.categories)
    }
  }

  // Type: UpdateCalendarSettingsMutation.Category
  object Category : Adapter<UpdateCalendarSettingsMutation.Category> {
    /**
     * Five fields, and index 4 is the only Boolean, so it alone is read with BooleanAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "color", "region", "enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateCalendarSettingsMutation.Category {
      var id: String? = null
      var name: String? = null
      var color: String? = null
      var region: String? = null
      var enabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> color = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> region = StringAdapter.fromJson(reader, customScalarAdapters)
          // For example, when the next name is "enabled", selectName returns 4 and the boolean is
          // stored here.
          4 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every field is required, so a category missing any of the five names fails with
      // NullPointerException.
      return UpdateCalendarSettingsMutation.Category(
        id = id!!,
        name = name!!,
        color = color!!,
        region = region!!,
        enabled = enabled!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateCalendarSettingsMutation.Category
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("color")
      StringAdapter.toJson(writer, customScalarAdapters, value.color)

      writer.name("region")
      StringAdapter.toJson(writer, customScalarAdapters, value.region)

      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
  }
}
