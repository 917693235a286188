/*
 * Models a scheduled Pinterest pin as a Schedule and parcels it by hand. The pin's fields feed
 * generateAsset, which builds the ScheduleAsset shown for the schedule. The init block builds one
 * asset at construction. The display-asset and status overrides cache values in private fields
 * while still passing them to the superclass. writeToParcel and the nested Creator must handle the
 * same fields in the same order.
 */
package am.planogr.corelib.model

import kotlinx.parcelize.parcelableCreator

import am.planogr.corelib.GeneralConstants
import am.planogr.corelib.utils.Utils

import android.os.Parcelable

import java.util.Calendar
import java.util.Date

data class SchedulePinterest(

        var title: String?,
        var tag: String?,
        var description: String?,
        val pinterestID: String?,
        val posted: Boolean,
        var contentType: ContentType? ,
        val imageUrl: String?,
        var sourceUrl: String?,
        val thumbnailUrl: String?,
        val largeUrl: String?,
        val createdAt: Long,
        var modifiedAt: Date?,
        var originalWidth: Int?,
        var originalHeight: Int?,
        val pinterestError: String?,
        var board: PinterestBoard?,
        val metrics: PinterestMetrics?,
        val isVideo : Boolean = false,
        val videoReviewStatus: PinterestVideoStatus? = null

) : Schedule(), Parcelable {

    /**
     * Declared above the init block so this null initializer runs first; if moved below init, it
     * would wipe the asset that init assigns.
     */
    private var _displayAsset: ScheduleAsset? = null

    /**
     * Builds and caches a fresh asset on first read, and again after a null has been set.
     */
    override fun getDisplayAsset(): ScheduleAsset? {
        if (_displayAsset == null)
            setDisplayAsset(generateAsset())

        return _displayAsset
    }

    override fun setDisplayAsset(id: ScheduleAsset?) {
        super.setDisplayAsset(id)
        _displayAsset = id
    }

    /**
     * Null means unset, which getStatus turns into PLANO_UNSCHEDULED.
     */
    private var _status: Int? = null

    override fun setStatus(value: Int?) {
        super.setStatus(value)
        _status = value
    }

    override fun getStatus(): Int? {
        if (_status == null)
            setStatus(GeneralConstants.PLANO_UNSCHEDULED)

        return _status
    }

    init {
        displayAsset = generateAsset()
    }

    /**
     * Keeps the current asset's pinterestPinId in step, since generateAsset copies the id only
     * once, when the asset is built.
     */
    override fun setId(id: String?) {
        super.setId(id)
        displayAsset?.pinterestPinId = id
    }

    /**
     * A missing width or height becomes 0. Tag and modifiedAt are copied only when non-null, which
     * leaves the asset's defaults otherwise.
     */
    private fun generateAsset() :ScheduleAsset
    {
        val asset = ScheduleAsset.newInstance()
        asset.originalUrl = imageUrl
        asset.thumbnailUrl = thumbnailUrl
        asset.caption = description
        asset.originalWidth = originalWidth?:0
        asset.originalHeight = originalHeight?:0
        asset.pinterestPinId = this.id
        this.tag?.let {
            asset.tag = it
        }
        this.modifiedAt?.let {
            asset.setPinterestModifiedAt(it)
        }
        return asset
    }

    fun getFormattedScheduleDate(): String {

        var scheduleDateFormat = Utils.stringFromDate(this.scheduleDate, "MM/dd/yyyy")
        val cal = Calendar.getInstance()
        cal.time = this.scheduleDate
        var scheduleHour = cal.get(Calendar.HOUR_OF_DAY)
        val scheduleMinute = cal.get(Calendar.MINUTE)
        var isAm = false
        // Converts 24-hour time to 12-hour: hour 0 becomes 12 am, hour 12 stays as 12 pm, hour 15
        // becomes 3 pm, and hours 1 to 11 stay am.
        if (scheduleHour == 0) {
            isAm = true
            scheduleHour += 12
        } else if (scheduleHour == 12) {
        } else if (scheduleHour > 12) {
            scheduleHour -= 12
        } else {
            isAm = true
        }

        // Only the minute is zero-padded, so 15:07 gives "3:07 pm" after the date and " @ ".
        scheduleDateFormat = "$scheduleDateFormat @ $scheduleHour:" + (if (scheduleMinute < 10) "0$scheduleMinute" else scheduleMinute) + " " + if (isAm) "am" else "pm"
        return scheduleDateFormat
    }

    /**
     * An unset status reads as unscheduled, so an error text alone gives false.
     */
    override fun isStatusError(): Boolean {
        return pinterestError != null && status == GeneralConstants.PLANO_SCHEDULED
    }

    /**
     * Writes only the constructor properties, in the order createFromParcel reads them. Each
     * nullable non-string value is preceded by a 0/1 presence flag, and enums are written as their
     * names.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(tag)
        dest.writeString(description)
        dest.writeString(pinterestID)
        dest.writeInt(if (posted) 1 else 0)

        if (contentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(contentType!!.name)
        }

        dest.writeString(imageUrl)
        dest.writeString(sourceUrl)
        dest.writeString(thumbnailUrl)
        dest.writeString(largeUrl)
        dest.writeLong(createdAt)
        dest.writeSerializable(modifiedAt)

        if (originalWidth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(originalWidth!!)
        }

        if (originalHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(originalHeight!!)
        }

        dest.writeString(pinterestError)

        if (board == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            board!!.writeToParcel(dest, flags)
        }

        if (metrics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            metrics.writeToParcel(dest, flags)
        }
        dest.writeInt(if(isVideo) 1 else 0)

        if (videoReviewStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(videoReviewStatus.name)
        }
    }

    /**
     * Arguments are read in writeToParcel's order; reordering either side shifts every later
     * value. valueOf throws on an unknown enum name. The id, status and display asset are not
     * parceled, so the copy gets a new asset and an unset status.
     */
    class Creator : Parcelable.Creator<SchedulePinterest> {
        override fun createFromParcel(parcel: android.os.Parcel): SchedulePinterest {
            return SchedulePinterest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ContentType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<PinterestBoard>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PinterestMetrics.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else PinterestVideoStatus.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(n: Int): Array<SchedulePinterest?> {
            return arrayOfNulls(n)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SchedulePinterest> = Creator()
    }


}
