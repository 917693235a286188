/*
 * Pairs a platform id with its name and parcels the two by hand. The id int is written first, then
 * the name string, and the creator reads them back in the same order.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class WorkspacePlatform(
        val id: Int = -1,
        val name: String
) : Parcelable {
    
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WorkspacePlatform> = object : Parcelable.Creator<WorkspacePlatform> {
            // The name is read with !!, so a parcel that held a null string at this position
            // throws here.
            override fun createFromParcel(parcel: Parcel): WorkspacePlatform = WorkspacePlatform(
                    parcel.readInt(),
                    parcel.readString()!!
            )
            
            override fun newArray(size: Int): Array<WorkspacePlatform?> = arrayOfNulls(size)
        }
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }
}
