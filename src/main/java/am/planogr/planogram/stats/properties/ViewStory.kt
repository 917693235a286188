/*
 * Registers ViewStoryProperties as a property type through a singleton PropertyType.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object ViewStory : PropertyType(ViewStoryProperties())
