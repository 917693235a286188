// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the editor event tracker base class. The
// stand-in editor sends it no tool events.
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable

abstract class EventTracker() : Parcelable, Cloneable {
    constructor(parcel: Parcel) : this()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    public override fun clone(): Any = super.clone()
}
