/*
 * Holds a possibly null page of scheduled pins under pins.
 */
package am.planogr.corelib.model

data class SchedulePinterestCollection(val pins: SchedulePinterestList?)
