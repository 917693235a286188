/*
 * Describes a caption template and writes it to and reads it from an Android Parcel. writeToParcel
 * and the CREATOR must keep the same field order. The enum travels by its name, and the nullable
 * legacy flag carries a presence marker.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson maps title from the JSON key name. The constructor default for id is 0.
 */
data class CaptionTemplateData(
        val id: Int = 0,
        val workspaceId: Int,
        @SerializedName("name")
        val title: String,
        @SerializedName("template")
        val template: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("templateType")
        val templateType: CaptionTemplateType,
        @SerializedName("legacy")
        val legacy: Boolean?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(id)
            writeInt(workspaceId)
            writeString(title)
            writeString(template)
            writeString(description)
            // templateType is written as its enum name. The reader's valueOf throws for a name
            // that matches no CaptionTemplateType constant.
            writeString(templateType.name)
            // legacy takes one or two ints: null writes 0, true writes 1 then 1, and false writes
            // 1 then 0, so the reader can tell null apart from false.
            when (legacy) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (legacy) 1 else 0)
                }
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<CaptionTemplateData> = object : Parcelable.Creator<CaptionTemplateData> {

                override fun createFromParcel(parcel: Parcel): CaptionTemplateData {
                    // The first readInt after templateType is the presence marker. Only when it is
                    // nonzero is a second int read and turned into the flag.
                    return CaptionTemplateData(
                            id = parcel.readInt(),
                            workspaceId = parcel.readInt(),
                            title = parcel.readString()!!,
                            template = parcel.readString(),
                            description = parcel.readString(),
                            templateType = CaptionTemplateType.valueOf(parcel.readString()!!),
                            legacy = if (parcel.readInt() == 0) null else parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<CaptionTemplateData?> = arrayOfNulls(size)
            }
        }
    }
