/*
 * Parcelable board whose text form is its name, with privacy flags derived from the nullable
 * privacy value.
 */
package am.planogr.corelib.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PinterestBoard(
    val id: String?,
    val name: String?,
    val privacy: BoardPrivacy?
) : Parcelable {
    /**
     * A null name prints as an empty string.
     */
    override fun toString(): String = name ?: ""

    /**
     * When privacy is null, all three flags are false.
     */
    val isPublic: Boolean get() = privacy?.let { it == BoardPrivacy.`public` } ?: false
    val isSecret: Boolean get() = privacy == BoardPrivacy.secret
    val isProtected: Boolean get() = privacy == BoardPrivacy.`protected`
}
