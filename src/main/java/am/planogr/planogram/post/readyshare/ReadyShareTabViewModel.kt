/*
 * Holds the share tab's selected network and copy-data pair as observable LiveData, along with an
 * optional Schedule. It also resolves which caption text to use for each network. copyAndOpenApp
 * only publishes the pair for observers to act on.
 */
package am.planogr.planogram.post.readyshare

import am.planogr.corelib.model.Schedule
import am.planogr.corelib.operators.Tuple2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ReadyShareTabViewModel : ViewModel() {

    private val _selected = MutableLiveData<Tuple2<SocialNetwork, CopyData>>()
    val selected: LiveData<Tuple2<SocialNetwork, CopyData>>
        get() = _selected

    var schedule: Schedule? = null

    fun copyAndOpenApp(socialNetwork: SocialNetwork, copyData: CopyData) {
        _selected.value = Tuple2(socialNetwork, copyData)
    }

    fun getCaptionByPlatform(socialNetwork: SocialNetwork): String {
        // Only an explicit false counts here; a null schedule gives null, so it falls through to
        // the when and ends as an empty string.
        if (schedule?.isCustomCaptionEnabled == false) {
            return schedule?.caption.orEmpty()
        }
        // If custom captions are enabled and instagramCaption is null, INSTAGRAM falls back to the
        // shared caption, and then to an empty string.
        return when (socialNetwork) {
            SocialNetwork.TIKTOK -> schedule?.tiktokCaption
            SocialNetwork.INSTAGRAM -> schedule?.instagramCaption
            SocialNetwork.YOUTUBE_SHORTS -> schedule?.youtubeCaption
            SocialNetwork.PINTEREST -> schedule?.pinterestCaption
        } ?: schedule?.caption.orEmpty()
    }
}
