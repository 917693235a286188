/*
 * Wraps a list of platform schedule ids as a Parcelable, so it can pass between Android
 * components.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlatformSchedulesId(
    val platformSchedulesId: List<Int>
) : Parcelable
