/*
 * Carries one user's ID and a list of RegionInput values, which may be empty, and can be passed as
 * a Parcelable.
 */
package am.planogr.corelib.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Suppress(
    "EXPERIMENTAL_API_USAGE",
    "EXPERIMENTAL_UNSIGNED_LITERALS",
    "EXPERIMENTAL_IS_NOT_ENABLED"
)
@Parcelize
data class UpdateCalendarSettings(
    val userId: String,
    val regions: List<RegionInput>,
) : Parcelable
