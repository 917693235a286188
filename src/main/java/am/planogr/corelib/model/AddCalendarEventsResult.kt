/*
 * Data payload for the bulk add, holding the nullable added/updated event lists.
 */
package am.planogr.corelib.model

data class AddCalendarEventsResult(val addCalendarEvents: AddCalendarEventsEntities?)
