/*
 * Models the outcome of editing a user tag group as either Saved or Deleted, each wrapping the
 * affected UserTagGroup. Both subtypes are parcelable. Each one writes only the group's own
 * fields, and its CREATOR rebuilds the group with the parcelize creator for UserTagGroup. Which
 * subtype was written is therefore carried only by the Parcelable machinery that picks the
 * CREATOR.
 */
package am.planogr.planogram.tagging.users.groups.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

sealed class UserTagResult : Parcelable {

    data class Saved(val group: UserTagGroup) : UserTagResult() {
        companion object CREATOR : Parcelable.Creator<Saved> {
            /**
             * Reads back exactly what writeToParcel wrote, the bare group fields, so the two sides
             * must stay in step.
             */
            override fun createFromParcel(parcel: Parcel) = Saved(parcelableCreator<UserTagGroup>().createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<Saved?>(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            group.writeToParcel(dest, flags)
        }
    }

    data class Deleted(val group: UserTagGroup) : UserTagResult() {
        companion object CREATOR : Parcelable.Creator<Deleted> {
            override fun createFromParcel(parcel: Parcel) = Deleted(parcelableCreator<UserTagGroup>().createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<Deleted?>(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            group.writeToParcel(dest, flags)
        }
    }
}
