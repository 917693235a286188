/*
 * Groups three result variants, Twitter, Ig and Fb, under one sealed type, so a when over
 * ResultType can be exhaustive. Each variant holds an optional error message and a success flag.
 * Each is Parcelable on its own: it writes error and then success, and its CREATOR rebuilds it
 * through a private constructor that reads them in that order.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

sealed class ResultType {
    data class Twitter(
            val error: String?,
            val success: Boolean
    ) : ResultType(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(error)
                // Stores success as an int, 1 for true and 0 for false. The reading constructor
                // maps any nonzero int back to true.
                writeInt(if (success) 1 else 0)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Twitter> = object : Parcelable.Creator<Twitter> {
                override fun createFromParcel(parcel: Parcel): Twitter = Twitter(parcel)

                override fun newArray(size: Int): Array<Twitter?> = arrayOfNulls(size)
            }
        }

        /**
         * Reads the fields in the order writeToParcel wrote them. readString may give null, which
         * the nullable error accepts.
         */
        private constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readInt() != 0
        )
    }

    data class Ig(
            val error: String?,
            val success: Boolean
    ) : ResultType(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(error)
                writeInt(if (success) 1 else 0)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Ig> = object : Parcelable.Creator<Ig> {
                override fun createFromParcel(parcel: Parcel): Ig = Ig(parcel)

                override fun newArray(size: Int): Array<Ig?> = arrayOfNulls(size)
            }
        }

        /**
         * Uses the same field layout and order as Twitter, so the same pairing rule applies
         * between writeToParcel and this constructor.
         */
        private constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readInt() != 0
        )
    }

    data class Fb(
            val error: String?,
            val success: Boolean
    ) : ResultType(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(error)
                writeInt(if (success) 1 else 0)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Fb> = object : Parcelable.Creator<Fb> {
                override fun createFromParcel(parcel: Parcel): Fb = Fb(parcel)

                override fun newArray(size: Int): Array<Fb?> = arrayOfNulls(size)
            }
        }

        /**
         * Uses the same layout as the other variants: the nullable error string first, then
         * success as an int.
         */
        private constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readInt() != 0
        )
    }
}
