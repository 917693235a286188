/*
 * Lists two photo sources and makes them Parcelable by writing the constant's name and reading it
 * back.
 */
package com.talsalio.shared.data

import android.os.Parcel
import android.os.Parcelable

enum class PhotoSource : Parcelable {
    unsplash,
    pexels;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<PhotoSource> {
        override fun createFromParcel(parcel: Parcel): PhotoSource {
            // Throws on a null string, and valueOf throws for a name matching no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PhotoSource?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoSource> = Creator()
    }
}
