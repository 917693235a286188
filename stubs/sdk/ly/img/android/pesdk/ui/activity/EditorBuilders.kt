// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the editor/camera builders and the editor
// activity. The stand-in editor applies no edit: it returns the given media as its result.
// EditorActivity must be declared in the app manifest.
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ly.img.android.pesdk.SettingsList
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.LoadSettings

open class EditorBuilder(private val activity: Activity) {
    private var source: Uri? = null

    fun setSettingsList(settingsList: SettingsList) = apply {
        source = settingsList.getSettingsModel(LoadSettings::class.java).source
    }

    fun startActivityForResult(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(
            Intent(this.activity, EditorActivity::class.java).putExtra(EditorSDKResult.SOURCE_URI, source),
            requestCode,
        )
    }
}

class PhotoEditorBuilder(activity: Activity) : EditorBuilder(activity)

class VideoEditorBuilder(activity: Activity) : EditorBuilder(activity)

/** The camera is a device: it takes no picture here, so the editor it opens is cancelled. */
class CameraPreviewBuilder(activity: Activity) : EditorBuilder(activity)

class EditorActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getParcelableExtra<Uri>(EditorSDKResult.SOURCE_URI)
        if (source == null) {
            setResult(RESULT_CANCELED, Intent())
        } else {
            setResult(
                RESULT_OK,
                Intent().putExtra(EditorSDKResult.SOURCE_URI, source).putExtra(EditorSDKResult.RESULT_URI, source),
            )
        }
        finish()
    }
}
