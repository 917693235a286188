/*
 * Parcelable error record. Sorting orders errors by viewType.value, while equality and hashing
 * look only at type, so a HashSet keeps one entry per error type whatever its title, link or view
 * type.
 */
package am.planogr.planogram.error

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorData(
    val title: String? = null,
    val link: String? = null,
    val viewType: ViewType,
    val type: ErrorType
) : Comparable<ErrorData>, Parcelable {

    override fun compareTo(other: ErrorData): Int {
        return (viewType.value).compareTo(other.viewType.value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ErrorData
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

}
