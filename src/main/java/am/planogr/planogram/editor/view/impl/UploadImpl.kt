/*
 * Contract for launching media pickers and turning selected video assets into schedules.
 */
package am.planogr.planogram.editor.view.impl

interface UploadImpl {

    fun launchUploadSelection(currentCount: Int)

    fun launchStockPhotos(currentCount: Int)

    /**
     * Has an empty default body, so implementers need not override it.
     */
    fun checkContentCountAndUpdateUI() {}

    fun handleVideoAssets()

    fun checkVideoMetadata()

    fun createSchedulesFromAssets()

}
