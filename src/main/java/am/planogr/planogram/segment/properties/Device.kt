/*
 * Registers the device property type around a default-constructed DeviceProperties template.
 */
package am.planogr.planogram.segment.properties

import com.talsalio.stats.properties.PropertyType

object Device : PropertyType(DeviceProperties())
