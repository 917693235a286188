package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.IgMedia
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class IgMediaExtensions {
    companion object {
        @JvmStatic
        fun loadUsers(
            context: Context,
            medias: ArrayList<IgMedia>,
            includeCaption: Boolean,
            fromUser: Boolean,
            allowError: Boolean,
            callback: OnIgMediaResultLoaded,
        ) {
            // GlobalScope ties this load to no caller's lifecycle, so it keeps running after the
            // caller goes away. The callback is always invoked on the main dispatcher.
            GlobalScope.launch(Dispatchers.IO) {
                val result = medias.loadUsersForAssets(context, includeCaption, allowError = allowError, fromUser = fromUser);
                launch(Dispatchers.Main) {
                    callback.onMediaResult(result);
                }
            }
        }

        @JvmStatic
        fun importCopyrightContent(media: IgMedia, callback: OnCopyrightContentImported) {
            media.importAsCopyrightContent(callback);
        }
    }
}
