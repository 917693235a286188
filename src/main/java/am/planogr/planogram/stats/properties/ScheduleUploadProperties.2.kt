package am.planogr.planogram.stats.properties

import am.planogr.corelib.model.ScheduleAsset
import com.talsalio.shared.data.PhotoSource

/**
 * Fills the shared ScheduleUpload object in place and returns it, so each call overwrites the
 * previous upload's properties.
 */
fun List<ScheduleAsset>.uploadProperties() = ScheduleUpload.apply {
    provided = true
    // These counts are reported for every upload, Pinterest or not.
    val props = ScheduleUploadProperties().copy(
        imageCount = this@uploadProperties.count { it.isImage },
        albumCount = this@uploadProperties.count { it.isFromAlbum },
        pexelsCount = this@uploadProperties.count { it.stockPhotoSource == PhotoSource.pexels },
        unsplashCount = this@uploadProperties.count { it.stockPhotoSource == PhotoSource.unsplash },
        dropboxCount = this@uploadProperties.count { it.isFromDropbox },
        googleDriveCount = this@uploadProperties.count { it.isFromGoogleDrive },
    )

    // Pinterest uploads only report the source counts
    properties = if (this@uploadProperties.any { it.isPinterest }) {
        // One Pinterest asset anywhere in the list is enough to skip the extra counts.
        props
    } else {
        props.copy(
            videoCount = this@uploadProperties.count { it.isVideo },
            splittingType = this@uploadProperties.mapNotNull { it.splitterUsed }.firstOrNull(),
            hashtagDiscoveryCount = this@uploadProperties.count { it.isFromHashtagDiscovery },
            placeholderCount = this@uploadProperties.count { it.isPlaceholder },
            userDiscoveryCount = this@uploadProperties.count { it.isFromUserDiscovery },
        )
    }
}
