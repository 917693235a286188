/*
 * A single username tag, parcelable so it can be passed between Android components.
 */
package am.planogr.planogram.tagging.users.groups.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserTag(val userName: String) : Parcelable
