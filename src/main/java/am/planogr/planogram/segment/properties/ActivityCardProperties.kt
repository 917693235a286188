/*
 * Holds an activity card name and its call-to-action label and URL. It uses the same update, copy
 * and emptiness scheme as AccountProperties, but generate() supplies no values.
 */
package am.planogr.planogram.segment.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ActivityCardProperties(
    val activityCardName: String? = null,
    val activityCardCtaLabel: String? = null,
    val activityCardCtaUrl: String? = null
) : PropertiesImpl() {

    override fun update(props: PropertiesImpl?): ActivityCardProperties {
        val p = super.update(props as? ActivityCardProperties) as? ActivityCardProperties
        // Because generate() returns all nulls, an empty base result is replaced by another
        // all-null instance.
        return if (isEmpty(p)) generate() else p!!
    }

    // generate latest properties
    override fun generate(): ActivityCardProperties {
        return ActivityCardProperties()
    }

    // update partial properties (immutable)
    override fun copy(other: PropertiesImpl?): ActivityCardProperties {
        // With generate() all null, copy(null) yields a fresh all-null instance. Otherwise copy
        // yields a fresh instance holding only other's non-null values.
        val generated = generate()
        return if (other == null) {
            val generatedProps = generated.serializeToMap()
            val parser = gson(false)
            parser.fromJson<ActivityCardProperties>(parser.toJson(generatedProps), object : TypeToken<ActivityCardProperties>() {}.type)
        } else {
            // note: for copy override properties must overwrite generated
            val mergedProps = generated.serializeToMap(includeNulls = false).toMutableMap()
            mergedProps.putAll(other.serializeToMap(includeNulls = false))
            val parser = gson(false)
            parser.fromJson<ActivityCardProperties>(parser.toJson(mergedProps), object : TypeToken<ActivityCardProperties>() {}.type)
        }
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        // Any instance whose three fields are all null equals the default and counts as empty.
        return super.isEmpty(other) || other as? ActivityCardProperties == ActivityCardProperties()
    }
}
