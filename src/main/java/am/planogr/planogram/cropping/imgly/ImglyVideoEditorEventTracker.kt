package am.planogr.planogram.cropping.imgly

import android.os.Parcel
import android.os.Parcelable

/**
 * Video editor tracker that reports tool use under Video_Editor_Used and can be written to and
 * restored from a Parcel. writeToParcel writes only the EventTracker state. CREATOR rebuilds the
 * tracker through the Parcel constructor, which hands that state back to the parent.
 */
class ImglyVideoEditorEventTracker : ImglyEventTracker, Parcelable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override val eventTrackingString: String
        get() = "Video_Editor_Used"

    companion object CREATOR : Parcelable.Creator<ImglyVideoEditorEventTracker> {
        override fun createFromParcel(parcel: Parcel) = ImglyVideoEditorEventTracker(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ImglyVideoEditorEventTracker>(size)
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)
}
