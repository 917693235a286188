/*
 * Carries the five optional draft-move fields sent with a schedule draft event: count, source,
 * target, and album name and id. update merges through the base class and returns a fresh default
 * when the merge yields nothing. isEmpty decides emptiness by the base check or by equality with
 * the all-null default. copy builds its result by serializing to a map and reading it back with
 * Gson, rather than by assigning fields.
 */
package am.planogr.planogram.segment.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ScheduleDraftProperties(
  var draftMoveCount: Int? = null,

  var draftMoveTo: String? = null,

  var draftMoveFrom: String? = null,

  var draftAlbumName: String? = null,

  var draftAlbumId: String? = null
) : PropertiesImpl() {

  override fun update(props: PropertiesImpl?): ScheduleDraftProperties =
    (super.update(props as? ScheduleDraftProperties) as? ScheduleDraftProperties).let { updatedProps: ScheduleDraftProperties? ->
      if (isEmpty(updatedProps)) generate() else updatedProps!!
    }

  override fun generate(): ScheduleDraftProperties = ScheduleDraftProperties()

  // Merges the non-null values of [other] over a fresh instance via a JSON round trip
  override fun copy(other: PropertiesImpl?): ScheduleDraftProperties =
    generate().run {
      // With an argument, its non-null entries are laid over the fresh receiver's map before the
      // JSON round trip.
      if (other != null) {
        val originalTypeAsMap = serializeToMap(includeNulls = false)
        val otherTypeAsMap = other.serializeToMap(includeNulls = false)
        val copiedData = originalTypeAsMap.toMutableMap()
        copiedData.putAll(otherTypeAsMap)
        val jsonConverter = gson(false)
        @Suppress("EXPERIMENTAL_API_USAGE")
        jsonConverter.fromJson<ScheduleDraftProperties>(
          jsonConverter.toJson(copiedData),
          object : TypeToken<ScheduleDraftProperties>() {}.type
        )
      } else {
        // Without an argument, the result is rebuilt from the fresh default instance alone.
        val copiedData = this.serializeToMap()
        val jsonConverter = gson(false)
        @Suppress("EXPERIMENTAL_API_USAGE")
        jsonConverter.fromJson<ScheduleDraftProperties>(
          jsonConverter.toJson(copiedData),
          object : TypeToken<ScheduleDraftProperties>() {}.type
        )
      }
    }

  override fun isEmpty(other: PropertiesImpl?): Boolean =
    if (super.isEmpty(other)) {
      true
    } else {
      when (other) {
        is ScheduleDraftProperties -> {
          // A draftMoveCount of 0 differs from null, so such an instance is not empty here.
          other == generate()
        }
        else -> false
      }
    }
}
