/*
 * Holds the single, possibly null, scheduled pin a response returns.
 */
package am.planogr.corelib.model

data class SchedulePinterestResponse(val pin: SchedulePinterest?)
