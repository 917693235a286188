// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the editor settings lists.
package ly.img.android.pesdk

import ly.img.android.pesdk.backend.model.config.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.EventTracker
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

abstract class SettingsList : StateHandler() {
    val config = AssetConfig()

    var eventTracker: EventTracker? = null
}

class PhotoEditorSettingsList : SettingsList()

class VideoEditorSettingsList : SettingsList()
