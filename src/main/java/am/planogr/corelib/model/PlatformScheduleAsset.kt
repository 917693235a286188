/*
 * A nullable-field model of a scheduled asset that Android can pass between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and createFromParcel reads them
 * back in exactly that order, so the two methods must change together. Nested models are written
 * through their own writeToParcel and rebuilt through their CREATORs. companyVideoId and key are
 * never written, so after a round trip they hold their default of null.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class PlatformScheduleAsset(

		val id:Int? = -1,
		val platformScheduleId:Int? = null,
		val assetTypeId:Int? = null,
		val cdnId:String? = null,
		var tag:String? = null,
		val assetType:AssetType? = null,
		val contentType:String? = null,
		val caption:String? = null,
		val containerId:String? = null,
		val createdAt:String? = null,
		val error:String? = null,
		val modifiedAt:String? = null,
		val platformSchedule:PlatformSchedule? = null,
		val published:Boolean? = null,
		val scheduleDate:String? = null,
		val sortOrder:Int? = null,
		val validated:Boolean? = null,
		val userMediaAssetId:Int? = null,
		var userMediaAsset:UserMediaAsset? = null,

		val urls:UrlsData? = null,
		val metadata:String? = null,
		val platformScheduleAssetTags:List<UserTag>? = null,
		// Sent with an upload only, not parcelled.
		val companyVideoId:Int? = null,
		val key:String? = null
): Parcelable {

	/**
	 * Each nullable Int, Boolean or nested object is written as a presence flag (0 absent, 1
	 * present) followed by the value, while strings go straight to writeString, which accepts
	 * null. For example, sortOrder = 3 writes 1 then 3, and a null sortOrder writes only 0.
	 */
	override fun writeToParcel(parcel:Parcel,flag:Int) {

		// id
		if (id == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeInt(id!!)
		}

		// platformScheduleId
		if (platformScheduleId == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeInt(platformScheduleId!!)
		}

		// assetTypeId
		if (assetTypeId == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeInt(assetTypeId!!)
		}

		parcel.writeString(cdnId)
		parcel.writeString(tag)

		// assetType
		if (assetType == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			assetType!!.writeToParcel(parcel,flag)
		}

		parcel.writeString(contentType)
		parcel.writeString(caption)
		parcel.writeString(containerId)
		parcel.writeString(createdAt)
		parcel.writeString(error)
		parcel.writeString(modifiedAt)

		// platformSchedule
		if (platformSchedule == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			platformSchedule!!.writeToParcel(parcel,flag)
		}

		// published
		if (published == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			// After the presence flag, the Boolean is stored as an int, so published = false
			// writes 1 then 0.
			parcel.writeInt(if (published!!) 1 else 0)
		}

		parcel.writeString(scheduleDate)

		// sortOrder
		if (sortOrder == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeInt(sortOrder!!)
		}

		// validated
		if (validated == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeInt(if (validated!!) 1 else 0)
		}

		// userMediaAssetId
		if (userMediaAssetId == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeInt(userMediaAssetId!!)
		}

		// userMediaAsset (mutable, so read once)
		val currentUserMediaAsset = userMediaAsset
		if (currentUserMediaAsset == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			currentUserMediaAsset.writeToParcel(parcel,flag)
		}

		// urls
		if (urls == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			urls!!.writeToParcel(parcel,flag)
		}

		parcel.writeString(metadata)

		// platformScheduleAssetTags
		if (platformScheduleAssetTags == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			// The size goes before the items so the reader knows how many UserTag entries to
			// consume. An empty list writes 1 then 0 and reads back as an empty list, not null.
			parcel.writeInt(platformScheduleAssetTags!!.size)
			for (tag in platformScheduleAssetTags) tag.writeToParcel(parcel,flag)
		}

	}

	/**
	 * Returning 0 declares that the flattened form carries no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android finds the factory through a static field named CREATOR, so the companion needs that
	 * name to rebuild instances.
	 */
	companion object CREATOR: Parcelable.Creator<PlatformScheduleAsset> {

		override fun createFromParcel(parcel: Parcel): PlatformScheduleAsset {
			// Each read must match the write order above, because reading one field out of place
			// shifts every later value. Every flag is consumed first, and the value is read only
			// when the flag is non-zero.
			val id                          = if (parcel.readInt() == 0) null else parcel.readInt()
			val platformScheduleId          = if (parcel.readInt() == 0) null else parcel.readInt()
			val assetTypeId                 = if (parcel.readInt() == 0) null else parcel.readInt()
			val cdnId                       = parcel.readString()
			val tag                         = parcel.readString()
			val assetType                   = if (parcel.readInt() == 0) null else AssetType.CREATOR.createFromParcel(parcel)
			val contentType                 = parcel.readString()
			val caption                     = parcel.readString()
			val containerId                 = parcel.readString()
			val createdAt                   = parcel.readString()
			val error                       = parcel.readString()
			val modifiedAt                  = parcel.readString()
			val platformSchedule            = if (parcel.readInt() == 0) null else PlatformSchedule.CREATOR.createFromParcel(parcel)
			// A stored 1 becomes true and a stored 0 becomes false.
			val published                   = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val scheduleDate                = parcel.readString()
			val sortOrder                   = if (parcel.readInt() == 0) null else parcel.readInt()
			val validated                   = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val userMediaAssetId            = if (parcel.readInt() == 0) null else parcel.readInt()
			val userMediaAsset              = if (parcel.readInt() == 0) null else UserMediaAsset.CREATOR.createFromParcel(parcel)
			val urls                        = if (parcel.readInt() == 0) null else UrlsData.CREATOR.createFromParcel(parcel)
			val metadata                    = parcel.readString()
			var platformScheduleAssetTags:MutableList<UserTag>? = null

			if (parcel.readInt() != 0) {

				val count   = parcel.readInt()
				platformScheduleAssetTags   = mutableListOf()

				// The range 0..count - 1 runs count times and is empty when count is 0.
				for (i in 0..count - 1) platformScheduleAssetTags.add(UserTag.CREATOR.createFromParcel(parcel))

			}

			// The arguments are positional and follow the constructor order through
			// platformScheduleAssetTags.
			return PlatformScheduleAsset(
					id, platformScheduleId, assetTypeId, cdnId, tag, assetType, contentType,
					caption, containerId, createdAt, error, modifiedAt, platformSchedule,
					published, scheduleDate, sortOrder, validated, userMediaAssetId, userMediaAsset,
					urls, metadata, platformScheduleAssetTags)
		}

		/**
		 * The platform fills the null slots of this array when it unparcels a typed array.
		 */
		override fun newArray(size: Int): Array<PlatformScheduleAsset?> {
			return arrayOfNulls(size)
		}
	}
}
