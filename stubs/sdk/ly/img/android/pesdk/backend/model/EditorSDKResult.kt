// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the editor's result intent (source and result media).
package ly.img.android.pesdk.backend.model

import android.content.Intent
import android.net.Uri

class EditorSDKResult(val intent: Intent) {
    val sourceUri: Uri? get() = intent.getParcelableExtra(SOURCE_URI)

    val resultUri: Uri? get() = intent.getParcelableExtra(RESULT_URI)

    companion object {
        const val SOURCE_URI = "ly.img.android.pesdk.SOURCE_URI"
        const val RESULT_URI = "ly.img.android.pesdk.RESULT_URI"
    }
}
