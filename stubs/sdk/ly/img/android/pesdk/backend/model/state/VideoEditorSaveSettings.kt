// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the video export setting.
package ly.img.android.pesdk.backend.model.state

class VideoEditorSaveSettings {
    /** The gallery directory the exported video is meant for (e.g. Environment.DIRECTORY_MOVIES). */
    var outputDirectory: String? = null
        private set

    fun setOutputToGallery(directory: String) {
        outputDirectory = directory
    }
}
