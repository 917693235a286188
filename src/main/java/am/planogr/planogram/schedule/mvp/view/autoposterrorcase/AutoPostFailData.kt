/*
 * Carries one auto-post failure between screens as a Parcelable: display text, severity, an
 * optional numeric code and an error type. Equality and hashing rest on errorCode and type only,
 * while ordering rests on the view type's value, so sorting and equality look at different fields.
 */
package am.planogr.planogram.schedule.mvp.view.autoposterrorcase

import am.planogr.planogram.error.ViewType
import am.planogr.planogram.schedule.mvp.adapter.AutoPostErrorType

import android.os.Parcel
import android.os.Parcelable

data class AutoPostFailData(
    val title: String? = null,
    val link: String? = null,
    val viewType: ViewType = ViewType.Error,
    val errorCode: Int? = null,
    val type: AutoPostErrorType = AutoPostErrorType.TWITTER_ATTACHMENT_LIMIT
) : Comparable<AutoPostFailData>, Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel writes them; the errorCode slot is a
     * presence int, followed by the value only when that flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        ViewType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        AutoPostErrorType.valueOf(parcel.readString()!!)
    )

    override fun compareTo(other: AutoPostFailData) = compareValues(viewType.value, other.viewType.value)

    /**
     * Title, link and viewType are ignored, so two items with the same errorCode and type are
     * equal even when their text differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AutoPostFailData

        if (errorCode != other.errorCode) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // With a code the hash is the code itself, without one the type's hash; equal items share
        // both fields, so they hash alike.
        return errorCode ?: type.hashCode()
    }

    /**
     * Example: errorCode 42 gives 42, and a null code with a type at ordinal 2 gives 2.
     */
    fun uniqueValue() = errorCode?.toLong() ?: type.ordinal.toLong()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeString(link)
            writeString(viewType.name)
            // Presence flag first, then the value when there is one
            if (errorCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(errorCode)
            }
            writeString(type.name)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AutoPostFailData> {
        override fun createFromParcel(parcel: Parcel): AutoPostFailData = AutoPostFailData(parcel)

        override fun newArray(size: Int): Array<AutoPostFailData?> = arrayOfNulls(size)
    }

}
