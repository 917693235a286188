/*
 * Throwable with a fixed message and no fields of its own.
 */
package am.planogr.planogram.calendar.models

class SocialEventsDisabledException : Throwable("social_calendar_enabled from server settings is false")
