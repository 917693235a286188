// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): a crop aspect ratio asset.
package ly.img.android.pesdk.backend.model.config

class CropAspectAsset(val id: String, val width: Int, val height: Int, val isLocked: Boolean) {
    companion object {
        @JvmField
        val FREE_CROP = CropAspectAsset("imgly_crop_free", 0, 0, false)
    }
}
