/*
 * Photo editor tracker that reports tool use under Photo_Editor_Used and can be written to and
 * restored from a Parcel. writeToParcel writes only the EventTracker state. CREATOR rebuilds the
 * tracker through the Parcel constructor, which hands that same state back to the parent.
 */
package am.planogr.planogram.cropping.imgly

import android.os.Parcel
import android.os.Parcelable

class ImglyPhotoEditorEventTracker : ImglyEventTracker, Parcelable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    // Below is required for Parcelable
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override val eventTrackingString: String
        get() = "Photo_Editor_Used"

    companion object CREATOR : Parcelable.Creator<ImglyPhotoEditorEventTracker> {
        override fun createFromParcel(parcel: Parcel) = ImglyPhotoEditorEventTracker(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ImglyPhotoEditorEventTracker>(size)
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)
}
