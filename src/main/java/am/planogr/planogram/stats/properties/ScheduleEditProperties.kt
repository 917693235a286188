/*
 * Holds the optional flags reported for a schedule edit; each flag stays null until set. update
 * hands the merge to the PropertiesImpl base. When isEmpty reports the merged result empty, update
 * swaps in a fresh blank instance. copy builds instances by turning maps into JSON and back with
 * gson.
 */
package am.planogr.planogram.stats.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ScheduleEditProperties(
    var scheduleEditCropperUsed: Boolean? = null,
    var scheduleEditQuickScheduleUsed: Boolean? = null,
    var scheduleEditFilterUsed: Boolean? = null,
    var scheduleEditHashtagUsed: Boolean? = null,
    var scheduleEditIGToggled: Boolean? = null,
    var scheduleEditFBToggled: Boolean? = null,
    var scheduleEditTWToggled: Boolean? = null,
    var scheduleEditPinToggled: Boolean? = null,
    var scheduleEditStoryAPEnabled: Boolean? = null
) : PropertiesImpl() {
    override fun update(props: PropertiesImpl?): ScheduleEditProperties {
        // The safe cast turns props of any other PropertiesImpl subclass into null before the base
        // merge.
        val newProps = super.update(props as? ScheduleEditProperties) as? ScheduleEditProperties
        if (isEmpty(newProps)) {
            return generate()
        }
        return newProps as ScheduleEditProperties
    }
    override fun generate() = ScheduleEditProperties()
    override fun copy(other: PropertiesImpl?): ScheduleEditProperties {
        val base = generate()
        return if(other != null) {
            // Fields of other overwrite the defaults of a fresh instance
            val d1 = base.serializeToMap(true)
            val d2 = other.serializeToMap(true)
            // putAll lets each key in d2 replace the same key from d1, so only keys missing from
            // other keep the fresh instance's values.
            val data = d1.toMutableMap().apply { putAll(d2) }
            val gson = gson(false)
            val json = gson.toJson(data)
            // The anonymous TypeToken supplies the concrete type, so gson builds a
            // ScheduleEditProperties rather than a generic map.
            gson.fromJson(json, object : TypeToken<ScheduleEditProperties>() {}.type)
        } else {
            // With no other, the result is a fresh blank instance sent through the same JSON round
            // trip.
            val d1 = base.serializeToMap()
            val gson = gson(false)
            val json = gson.toJson(d1)
            gson.fromJson(json, object : TypeToken<ScheduleEditProperties>() {}.type)
        }
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        // Beyond the base check, an instance whose nine fields all equal the all-null defaults
        // counts as empty, because data-class equality compares every constructor field.
        return super.isEmpty(other) || (other as? ScheduleEditProperties) == ScheduleEditProperties()
    }
}
