/*
 * Declares a stats property type built from a default image tool properties instance.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object ImglyTools : PropertyType(ImglyProperties())
