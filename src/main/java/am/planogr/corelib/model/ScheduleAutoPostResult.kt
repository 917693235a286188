/*
 * Carries up to three optional per-network results (fb, ig, twitter) across an Android Parcel,
 * writing a presence flag before each one. The nested Creator rebuilds the object by reading those
 * flags in the same order.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class ScheduleAutoPostResult(val fb: ResultType.Fb?, val ig: ResultType.Ig?,
                                  val twitter: ResultType.Twitter?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each result gets an int flag, 0 for null or 1 for present, then its own data if present;
     * reordering these writes breaks createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (fb == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fb.writeToParcel(dest, flags)
        }
        if (ig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ig.writeToParcel(dest, flags)
        }
        if (twitter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            twitter.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<ScheduleAutoPostResult> {
        override fun createFromParcel(parcel: Parcel): ScheduleAutoPostResult {
            // Kotlin evaluates arguments left to right, so reads match the write order; flags 0,
            // 1, 0 rebuild only ig.
            return ScheduleAutoPostResult(
                    if (parcel.readInt() == 0) null else ResultType.Fb.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ResultType.Ig.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ResultType.Twitter.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ScheduleAutoPostResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleAutoPostResult> = Creator()
    }
}
