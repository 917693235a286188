/*
 * Holds the Twitter side of an auto-post, with its enabled, posted and error state, so it can pass
 * through Android Parcels. Nullable id and code are each written as a presence int (0 absent, 1
 * present) followed by the value, and createFromParcel reads them back in that exact order.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class TwitterAutoPost(
    var id: Int? = null, var twitterPostId: String? = null,
    var isEnabled: Boolean = false, var posted: Boolean = false,
    var error: String? = null, var code: Int? = null
) :
    Parcelable, AutoPostImpl {

    /**
     * True only when error is non-null and non-empty, so an empty string counts as no error.
     */
    override fun hasError(): Boolean {
        return error?.isNotEmpty() == true
    }

    /**
     * Sets code to 200 rather than null, so code is present after clearing.
     */
    override fun clearErrors() {
        error = null
        code = 200
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        val id = this@TwitterAutoPost.id
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(twitterPostId)
        writeInt(if (isEnabled) 1 else 0)
        writeInt(if (posted) 1 else 0)
        writeString(error)
        val code = this@TwitterAutoPost.code
        if (code == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(code)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TwitterAutoPost> = object : Parcelable.Creator<TwitterAutoPost> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Each inline readInt() reads the presence flag first, and the value is read only
                // when the flag is nonzero: 1,7 gives 7, while 0 gives null.
                TwitterAutoPost(
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readInt() != 0,
                    readInt() != 0,
                    readString(),
                    if (readInt() == 0) null else readInt()
                )
            }


            override fun newArray(size: Int): Array<TwitterAutoPost?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun createEmpty(isEnabled: Boolean) = TwitterAutoPost(null, null, isEnabled)
    }

}
