/*
 * Implements ScheduleImageRepository by forwarding each query, with the given edit reason, to the
 * matching Schedule extension function. The view model reads the display asset, the video and
 * multi-asset flags and the title through this one object.
 */
package com.talsalio.android.schedule.details.view.image

import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import com.talsalio.android.schedule.details.extensions.getDisplayAsset
import com.talsalio.android.schedule.details.extensions.getDisplayAssetTitle
import com.talsalio.android.schedule.details.extensions.isMulti
import com.talsalio.android.schedule.details.extensions.isVideo
import com.talsalio.android.schedule.details.models.EditReason

class RealScheduleImageRepository : ScheduleImageRepository {

    /**
     * These overrides inherit the interface's FullScheduleEdit default when the reason is omitted.
     * An explicit null reason is passed through to the extension unchanged.
     */
    override fun isMulti(schedule: Schedule, reason: EditReason?): Boolean {
        return schedule.isMulti(reason)
    }

    override fun isVideo(schedule: Schedule, reason: EditReason?): Boolean {
        return schedule.isVideo(reason)
    }

    override fun getDisplayAsset(schedule: Schedule, reason: EditReason?): ScheduleAsset? {
        return schedule.getDisplayAsset(reason)
    }

    override fun getDisplayAssetTitle(schedule: Schedule, reason: EditReason?): String? {
        return schedule.getDisplayAssetTitle(reason)
    }
}
