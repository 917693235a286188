/*
 * Parcelable group of optional PlatformSchedule entries with its date, isDraft, userId and
 * workspaceId, so it can be passed in Android bundles.
 */
package am.planogr.corelib.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class PlatformScheduleGroup(
    val id: Int? = null,
    val groupDate: Date?,
    val isDraft: Int,
    val userId: Int,
    val workspaceId: Int,
    val platformSchedules: List<PlatformSchedule>?
) : Parcelable {

    companion object {

        enum class PlatformScheduleGroupType {
            ALL,
            DRAFT,
            SCHEDULED,
            POSTED,
            ERRORED
        }
    }
}
