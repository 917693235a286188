/*
 * Data payload carrying the WorkspacePlatformAccount returned when a reminder account is added.
 */
package am.planogr.corelib.model

data class AddReminderAccountToSocialSet (val addReminderAccountToSocialSet: WorkspacePlatformAccount)
