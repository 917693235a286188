package am.planogr.planogram.segment.properties

import com.talsalio.segment.properties.PropertyType

/**
 * One shared instance, starting from default upload properties.
 */
object ScheduleUpload : PropertyType(ScheduleUploadProperties())
