/*
 * Holds the mutation payload whose nested group the response unwraps.
 */
package am.planogr.corelib.model

data class MutPlatformScheduleGroupResult (val mutPlatformScheduleGroup: MutPlatformScheduleGroup?)
