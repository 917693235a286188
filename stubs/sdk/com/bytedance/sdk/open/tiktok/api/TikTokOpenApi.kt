// Stand-in for the TikTok OpenSDK (not served): the share API. Sharing hands the videos to the
// installed TikTok app with a plain ACTION_SEND intent.
package com.bytedance.sdk.open.tiktok.api

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.bytedance.sdk.open.tiktok.base.VideoObject
import com.bytedance.sdk.open.tiktok.share.Share

class TikTokOpenApi(private val activity: Activity, val clientKey: String?) {
    private val installedPackage: String?
        get() = TIKTOK_PACKAGES.firstOrNull {
            try {
                activity.packageManager.getPackageInfo(it, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

    /** The app version cannot be asked here, so any installed TikTok app counts as supporting it. */
    fun isShareSupportFileProvider(): Boolean = installedPackage != null

    fun share(request: Share.Request): Boolean {
        val target = installedPackage ?: return false
        val paths = (request.mMediaContent?.mMediaObject as? VideoObject)?.mVideoPaths ?: return false
        val uris = ArrayList(paths.map { Uri.parse(it) })
        val intent = Intent(if (uris.size == 1) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE)
            .setPackage(target)
            .setType("video/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (uris.size == 1) intent.putExtra(Intent.EXTRA_STREAM, uris[0]) else intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        activity.startActivity(intent)
        return true
    }

    private companion object {
        val TIKTOK_PACKAGES = listOf("com.zhiliaoapp.musically", "com.ss.android.ugc.trill")
    }
}
