/*
 * Converts the JSON response of CalendarSettingsQuery into its Kotlin model and back, with one
 * nested Adapter object per level. Data holds CalendarSettings, which holds lists of Region and
 * NoteColor, and each Region holds a list of Category. Each fromJson walks the fields of one JSON
 * object using selectName against its RESPONSE_NAMES, stores each match in a local and builds the
 * model once the loop ends. Nested levels are reached through obj(), which opens and closes the
 * child object around the child adapter. Each toJson writes every field name and value in a fixed
 * order without opening the object itself, so it relies on the same obj() wrapping or on its
 * caller.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.CalendarSettingsQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "RedundantVisibilityModifier", "UNCHECKED_CAST","DEPRECATION")
object CalendarSettingsQuery_ResponseAdapter {
    object Data : Adapter<CalendarSettingsQuery.Data> {
        /**
         * Order matters here: selectName returns a position in this list, and the when branches in
         * fromJson are keyed to those positions, so inserting or reordering a name means
         * renumbering the branches.
         */
        val RESPONSE_NAMES: List<String> = listOf("calendarSettings")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarSettingsQuery.Data {
            var calendarSettings: CalendarSettingsQuery.CalendarSettings? = null
            // Fields are matched by name, so they may arrive in any order, and a repeated name
            // overwrites the earlier value; the loop ends at the first selectName result that is
            // not a listed index.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() lets a JSON null through as null, and an absent key also leaves
                    // the local null, so Data is built with calendarSettings = null in both cases
                    // instead of failing.
                    0 -> calendarSettings = CalendarSettings.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return CalendarSettingsQuery.Data(
                calendarSettings = calendarSettings
            )
        }

        /**
         * The key is written even when calendarSettings is null, and nullable() then emits a JSON
         * null value.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarSettingsQuery.Data) {
            writer.name("calendarSettings")
            CalendarSettings.obj().nullable().toJson(writer, customScalarAdapters, value.calendarSettings)
        }
    }

    object CalendarSettings : Adapter<CalendarSettingsQuery.CalendarSettings> {
        val RESPONSE_NAMES: List<String> = listOf("userId", "regions", "noteColors")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarSettingsQuery.CalendarSettings {
            var userId: String? = null
            var regions: List<CalendarSettingsQuery.Region>? = null
            var noteColors: List<CalendarSettingsQuery.NoteColor>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Unlike calendarSettings in Data, neither list chain has a nullable() step,
                    // and each array element is handed to the Region or NoteColor adapter wrapped
                    // in obj().
                    1 -> regions = Region.obj().list().fromJson(reader, customScalarAdapters)
                    2 -> noteColors = NoteColor.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The !! checks turn a missing required field into a NullPointerException. For
            // example, a response with userId and regions but no noteColors key leaves noteColors
            // null and fails here.
            return CalendarSettingsQuery.CalendarSettings(
                userId = userId!!,
                regions = regions!!,
                noteColors = noteColors!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarSettingsQuery.CalendarSettings) {
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)
            writer.name("regions")
            Region.obj().list().toJson(writer, customScalarAdapters, value.regions)
            writer.name("noteColors")
            NoteColor.obj().list().toJson(writer, customScalarAdapters, value.noteColors)
        }
    }

    object Region : Adapter<CalendarSettingsQuery.Region> {
        val RESPONSE_NAMES: List<String> = listOf("id", "name", "sortOrder", "displayName", "categories")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarSettingsQuery.Region {
            var id: String? = null
            var name: String? = null
            var sortOrder: Int? = null
            var displayName: String? = null
            var categories: List<CalendarSettingsQuery.Category>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // sortOrder is the only optional Region field: NullableIntAdapter accepts
                    // null, and the constructor below passes it without !!.
                    2 -> sortOrder = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Each element of the categories array is read by the Category adapter below,
                    // and obj() opens and closes that element's object.
                    4 -> categories = Category.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A missing id, name, displayName or categories throws NullPointerException here,
            // while sortOrder may stay null.
            return CalendarSettingsQuery.Region(
                id = id!!,
                name = name!!,
                sortOrder = sortOrder,
                displayName = displayName!!,
                categories = categories!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarSettingsQuery.Region) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("sortOrder")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.sortOrder)
            writer.name("displayName")
            StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
            writer.name("categories")
            Category.obj().list().toJson(writer, customScalarAdapters, value.categories)
        }
    }

    object Category : Adapter<CalendarSettingsQuery.Category> {
        /**
         * These seven names map to positions 0 to 6, and both the when below and the constructor
         * arguments must stay in step with this list.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "name", "region", "color", "colorText", "enabled", "sortOrder")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarSettingsQuery.Category {
            var id: String? = null
            var name: String? = null
            var region: String? = null
            var color: String? = null
            var colorText: String? = null
            var enabled: Boolean? = null
            var sortOrder: Int? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> region = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> color = StringAdapter.fromJson(reader, customScalarAdapters)
                    // colorText and sortOrder are the nullable fields of Category, so their locals
                    // pass through unchecked below. enabled uses BooleanAdapter and must be
                    // present.
                    4 -> colorText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> sortOrder = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A category object without the enabled key leaves enabled null, so the !! throws. One
            // without colorText simply yields colorText = null.
            return CalendarSettingsQuery.Category(
                id = id!!,
                name = name!!,
                region = region!!,
                color = color!!,
                colorText = colorText,
                enabled = enabled!!,
                sortOrder = sortOrder
            )
        }

        /**
         * All seven fields are written every time, and colorText or sortOrder goes out as an
         * explicit JSON null when it is null, so the key is never omitted.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarSettingsQuery.Category) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("region")
            StringAdapter.toJson(writer, customScalarAdapters, value.region)
            writer.name("color")
            StringAdapter.toJson(writer, customScalarAdapters, value.color)
            writer.name("colorText")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorText)
            writer.name("enabled")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
            writer.name("sortOrder")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.sortOrder)
        }
    }

    object NoteColor : Adapter<CalendarSettingsQuery.NoteColor> {
        val RESPONSE_NAMES: List<String> = listOf("id", "color", "sortOrder")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarSettingsQuery.NoteColor {
            var id: String? = null
            var color: String? = null
            var sortOrder: Int? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> color = StringAdapter.fromJson(reader, customScalarAdapters)
                    // IntAdapter makes sortOrder required here, so unlike Region and Category, a
                    // NoteColor fails to build when sortOrder is absent.
                    2 -> sortOrder = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return CalendarSettingsQuery.NoteColor(
                id = id!!,
                color = color!!,
                sortOrder = sortOrder!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarSettingsQuery.NoteColor) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("color")
            StringAdapter.toJson(writer, customScalarAdapters, value.color)
            writer.name("sortOrder")
            IntAdapter.toJson(writer, customScalarAdapters, value.sortOrder)
        }
    }
}
