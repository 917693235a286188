package am.planogr.planogram.stats.properties

import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

/**
 * Holds the draft-move statistics properties, all null by default, so an untouched instance counts
 * as empty.
 */
data class ScheduleDraftProperties(
    var draftMoveCount: Int? = null,
    var draftMoveTo: String? = null,
    var draftMoveFrom: String? = null,
    var draftAlbumName: String? = null,
    var draftAlbumId: String? = null
) : PropertiesImpl() {
    override fun update(props: PropertiesImpl?): ScheduleDraftProperties {
        // An argument of another properties type becomes null here.
        val updatedProps = super.update(props as? ScheduleDraftProperties) as? ScheduleDraftProperties
        // Falls back to defaults whenever the merged result counts as empty.
        return if (isEmpty(updatedProps)) generate() else updatedProps!!
    }

    override fun generate(): ScheduleDraftProperties {
        return ScheduleDraftProperties()
    }

    override fun copy(other: PropertiesImpl?): ScheduleDraftProperties {
        val currentProps = generate()
        val jsonConverter = gson(false)
        // Values of other override the empty defaults
        val json = if (other != null) {
            val mergedMap = currentProps.serializeToMap(true).toMutableMap()
            // putAll lets values serialized from other replace the default entries.
            mergedMap.putAll(other.serializeToMap(true))
            GsonInstrumentation.toJson(jsonConverter, mergedMap)
        } else {
            // With no other, the result is just a default instance after a JSON round trip.
            GsonInstrumentation.toJson(jsonConverter, currentProps.serializeToMap())
        }
        // The TypeToken tells Gson the concrete target type for deserializing.
        val type = object : TypeToken<ScheduleDraftProperties>() {}.type
        return GsonInstrumentation.fromJson<ScheduleDraftProperties>(jsonConverter, json, type)
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        // Equals an all-default instance only when all five fields are null; a draftMoveCount of 2
        // alone makes this false.
        return super.isEmpty(other) || other as? ScheduleDraftProperties == ScheduleDraftProperties()
    }
}
