/*
 * Exposes the mutPlatformScheduleAsset field of the GraphResult data, and hasData is true exactly
 * when result() is non-null.
 */
package am.planogr.corelib.model

class PlatformScheduleAssetResponse : GraphResult<PlatformScheduleAssetResult, PlatformScheduleAsset>() {

	override fun hasData(): Boolean {
		return data?.mutPlatformScheduleAsset != null
	}

	override fun result(): PlatformScheduleAsset? {
		return data?.mutPlatformScheduleAsset
	}
}
