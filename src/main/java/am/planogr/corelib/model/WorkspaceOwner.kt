/*
 * Holds a workspace owner's id and optional name, picture and email, and parcels them by hand.
 * writeToParcel writes the id first and then the three strings. createFromParcel reads them back
 * positionally in that same order.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class WorkspaceOwner(
        val id: Int = -1,
        val name: String?,
        val pic: String?,
        val email: String?
) : Parcelable {
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkspaceOwner> = object : Parcelable.Creator<WorkspaceOwner> {
            // The positional arguments must keep the write order of id, name, pic, email; a swap
            // silently mixes up the string fields.
            override fun createFromParcel(parcel: Parcel): WorkspaceOwner = WorkspaceOwner(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
            
            override fun newArray(size: Int): Array<WorkspaceOwner?> = arrayOfNulls(size)
        }
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(pic)
        dest.writeString(email)
    }
}
