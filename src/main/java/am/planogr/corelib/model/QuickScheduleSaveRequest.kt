/*
 * Describes a batch of schedule changes (slots to add, delete and update, plus an Int type) and
 * carries it between Android components as a Parcel. Each change class writes every nullable field
 * as a 0/1 presence marker, followed by the value only when it is present. Its parcel constructor
 * reads them back in the same order. The outer request writes each list as a count and then its
 * elements, so the outer and inner layouts must stay in step: changing the field order on one side
 * corrupts every read after it.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

/**
 * type has no default, so every request must name one; the lists default to empty, which parcels
 * as a single count of 0.
 */
data class QuickScheduleSaveRequest (
    val add: List<Add> = emptyList(),
    val delete: List<Delete> = emptyList(),
    val type: Int,
    val update: List<Update> = emptyList()
) : Parcelable {
    // Parcel layout: add list, delete list, type, update list
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Add.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { Delete.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        List(parcel.readInt()) { Update.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Example: one Add, no Delete, type 2 and no Update writes 1, the Add's ints, 0, 2, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(add.size)
        add.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(delete.size)
        delete.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(type)

        parcel.writeInt(update.size)
        update.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickScheduleSaveRequest> {
        override fun createFromParcel(parcel: Parcel): QuickScheduleSaveRequest {
            return QuickScheduleSaveRequest(parcel)
        }

        override fun newArray(size: Int): Array<QuickScheduleSaveRequest?> {
            return arrayOfNulls(size)
        }
    }

    data class Add(
        val time: Int? = null,
        val weekday: Int? = null
    )  : Parcelable {
        /**
         * Kotlin evaluates arguments left to right, so each marker is read before its value; a 0
         * marker skips the value, which the writer never wrote.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        /**
         * Example: time 900 with a null weekday writes 1, 900, 0; if both are null it writes 0, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (time == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(time)
            }

            if (weekday == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(weekday)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Add> {
            override fun createFromParcel(parcel: Parcel): Add {
                return Add(parcel)
            }

            override fun newArray(size: Int): Array<Add?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Every field is nullable, so a Delete with nothing set still parcels as three 0 markers.
     */
    data class Delete (
        val id: Long? = null,
        val time: Int? = null,
        val weekday: Int? = null
    )  : Parcelable {
        /**
         * id is read with readLong because writeToParcel writes it with writeLong; reading it as
         * an Int would shift every later field.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(id)
            }

            if (time == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(time)
            }

            if (weekday == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(weekday)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Delete> {
            override fun createFromParcel(parcel: Parcel): Delete {
                return Delete(parcel)
            }

            override fun newArray(size: Int): Array<Delete?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Update (
        val id: Long? = null,
        val time: Int? = null,
        val weekday: Int? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        /**
         * Writes id, time and weekday in the order the constructor above reads them, and each
         * absent field costs one int.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(id)
            }

            if (time == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(time)
            }

            if (weekday == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(weekday)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Update> {
            override fun createFromParcel(parcel: Parcel): Update {
                return Update(parcel)
            }

            override fun newArray(size: Int): Array<Update?> {
                return arrayOfNulls(size)
            }
        }
    }
}
