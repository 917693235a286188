// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): an image given by a drawable resource.
package ly.img.android.pesdk.backend.decoder

class ImageSource private constructor(val resourceId: Int) {
    companion object {
        @JvmStatic
        fun create(resourceId: Int) = ImageSource(resourceId)
    }
}
