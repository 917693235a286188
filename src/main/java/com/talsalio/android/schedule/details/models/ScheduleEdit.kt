/*
 * Sealed root of the edit kinds, so subclasses must share its package and module.
 */
package com.talsalio.android.schedule.details.models

sealed class ScheduleEdit
