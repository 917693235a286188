// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the editor's input media setting.
package ly.img.android.pesdk.backend.model.state

import android.net.Uri

class LoadSettings {
    var source: Uri? = null
}
