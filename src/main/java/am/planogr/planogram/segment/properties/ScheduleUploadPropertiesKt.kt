/*
 * Builds upload statistics from a list of schedule assets by counting assets per kind and source.
 * It stores them on the shared ScheduleUpload object and returns that object. Each call replaces
 * the properties of the previous call.
 */
package am.planogr.planogram.segment.properties

import am.planogr.corelib.model.ScheduleAsset

fun List<ScheduleAsset>.uploadProperties(): ScheduleUpload {
    ScheduleUpload.provided = true
    ScheduleUpload.properties = ScheduleUploadProperties().also { props ->
        this.count { it.isImage() }.let { props.scheduleUploadImageCount = it }
        this.count { it.isFromAlbum() }.let { props.scheduleUploadAlbum = it }

        // Pinterest uploads report only the image and album counts
        if (!(this.map { it.isPinterest() }.firstOrNull() ?: false)) {
            // Takes the splitter name from the first asset that has one and leaves the field null
            // if none do.
            this.mapNotNull { it.splitterUsed }.firstOrNull()?.let { props.scheduleUploadSplitterUsed = it }
            // count yields 0 rather than null when nothing matches, so in this branch every
            // counter is set.
            this.count { it.isVideo() }.let { props.scheduleUploadVideoCount = it }
            this.count { it.isFromHashtagDiscovery() }.let { props.scheduleUploadDiscoverHashtag = it }
            this.count { it.isPlaceholder() }.let { props.scheduleUploadPlaceholder = it }
            this.count { it.stockPhotoSource != null }.let { props.scheduleUploadStockPhotos = it }
            this.count { it.isFromUserDiscovery() }.let { props.scheduleUploadDiscoverUser = it }
            this.count { it.isFromDropbox() }.let { props.scheduleUploadDropbox = it }
            this.count { it.isFromGoogleDrive() }.let { props.scheduleUploadGoogleDrive = it }
        }
    }

    return ScheduleUpload
}
