/*
 * Parcelable list of PlatformScheduleGroup items with a nullable next string.
 */
package am.planogr.corelib.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlatformScheduleGroups(
    val next: String?,
    val data: List<PlatformScheduleGroup>?
) : Parcelable
