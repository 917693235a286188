/*
 * One page of platform schedules, empty unless a list is given.
 */
package am.planogr.planogram.videoplatform.repository

import am.planogr.corelib.model.PlatformSchedule

data class PlatformSchedulesEntity(val platformSchedules: List<PlatformSchedule> = arrayListOf())
