/*
 * Holds the optional shoppable-link fields sent with a schedule event, plus the merge hooks the
 * properties base class calls on them. update narrows its argument to this type, lets the base
 * class merge it, and falls back to a fresh default instance when the result counts as empty. copy
 * rebuilds an instance through a map and Gson round trip, and isEmpty treats an instance equal to
 * the all-null default as empty.
 */
package am.planogr.planogram.segment.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ScheduleAddShoppableProperties(
  var shopLinkIGMediaId: String? = null,

  var shopLinkRedirectUrl: String? = null,

  var shopLinkProductTags: Int? = null
) : PropertiesImpl() {

  /**
   * An argument of another type becomes null before it reaches the base class, and an empty merge
   * result is replaced by a new default instance.
   */
  override fun update(props: PropertiesImpl?): ScheduleAddShoppableProperties =
    (super.update(props as? ScheduleAddShoppableProperties) as? ScheduleAddShoppableProperties).let { updatedProps: ScheduleAddShoppableProperties? ->
      if (isEmpty(updatedProps)) generate() else updatedProps!!
    }

  override fun generate(): ScheduleAddShoppableProperties = ScheduleAddShoppableProperties()

  // Merges the non-null values of [other] over a fresh instance via a JSON round trip
  override fun copy(other: PropertiesImpl?): ScheduleAddShoppableProperties =
    generate().run {
      if (other != null) {
        val originalTypeAsMap = serializeToMap(includeNulls = false)
        val otherTypeAsMap = other.serializeToMap(includeNulls = false)
        val copiedData = originalTypeAsMap.toMutableMap()
        // The keys of other are put in last, so its values win over the receiver's on any shared
        // key.
        copiedData.putAll(otherTypeAsMap)
        val jsonConverter = gson(false)
        @Suppress("EXPERIMENTAL_API_USAGE")
        jsonConverter.fromJson<ScheduleAddShoppableProperties>(
          jsonConverter.toJson(copiedData),
          object : TypeToken<ScheduleAddShoppableProperties>() {}.type
        )
      } else {
        val copiedData = this.serializeToMap()
        val jsonConverter = gson(false)
        @Suppress("EXPERIMENTAL_API_USAGE")
        jsonConverter.fromJson<ScheduleAddShoppableProperties>(
          jsonConverter.toJson(copiedData),
          object : TypeToken<ScheduleAddShoppableProperties>() {}.type
        )
      }
    }

  override fun isEmpty(other: PropertiesImpl?): Boolean =
    if (super.isEmpty(other)) {
      true
    } else {
      when (other) {
        is ScheduleAddShoppableProperties -> {
          // Data-class equality compares all three fields, so only an instance with every field
          // null matches the default.
          other == generate()
        }
        else -> false
      }
    }
}
