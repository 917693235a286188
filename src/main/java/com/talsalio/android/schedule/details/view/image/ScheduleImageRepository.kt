/*
 * Contract for deriving what a schedule image shows: the multi-asset and video flags, the display
 * asset and its title, each computed for a given edit reason.
 */
package com.talsalio.android.schedule.details.view.image

import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import com.talsalio.android.schedule.details.models.EditReason

interface ScheduleImageRepository {

    /**
     * The reason defaults to FullScheduleEdit only when it is omitted; callers may pass null
     * explicitly.
     */
    fun isMulti(schedule: Schedule, reason: EditReason? = EditReason.FullScheduleEdit): Boolean

    fun isVideo(schedule: Schedule, reason: EditReason? = EditReason.FullScheduleEdit): Boolean

    fun getDisplayAsset(
        schedule: Schedule,
        reason: EditReason? = EditReason.FullScheduleEdit
    ): ScheduleAsset?

    fun getDisplayAssetTitle(
        schedule: Schedule,
        reason: EditReason? = EditReason.FullScheduleEdit
    ): String?
}
