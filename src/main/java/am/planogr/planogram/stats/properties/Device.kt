/*
 * Declares the device property type, built from a default-constructed DeviceProperties.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object Device : PropertyType(DeviceProperties())
