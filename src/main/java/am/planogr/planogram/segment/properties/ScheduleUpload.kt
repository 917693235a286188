/*
 * Registers ScheduleUpload as a PropertyType seeded with default ScheduleUploadProperties.
 */
package am.planogr.planogram.segment.properties

import com.talsalio.stats.properties.PropertyType

object ScheduleUpload : PropertyType(ScheduleUploadProperties())
