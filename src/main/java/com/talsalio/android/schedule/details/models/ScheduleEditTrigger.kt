/*
 * Sealed root of the edit triggers, which is a separate type from ScheduleEdit.
 */
package com.talsalio.android.schedule.details.models

sealed class ScheduleEditTrigger
