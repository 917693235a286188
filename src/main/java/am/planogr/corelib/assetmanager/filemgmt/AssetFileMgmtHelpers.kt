/*
 * Exports schedule assets to public storage and builds shareable content URIs for files. export
 * runs each asset's loader export one at a time, waits for its callback before starting the next,
 * and gathers the URIs of those that succeed. exportAsync runs export on the IO dispatcher and
 * emits that list once before completing.
 */
@file:JvmName("AssetFileMgmtHelpers")

package am.planogr.corelib.assetmanager.filemgmt

import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.assetmanager.loader.AssetBaseLoader
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.ScheduleAsset
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import rx.Emitter
import rx.Observable

suspend fun List<ScheduleAsset>.export(): List<Uri> = suspendCoroutine { continuation ->
    val result = mutableListOf<Uri>()
    // runBlocking holds the calling thread until every asset has been tried, so the list handed to
    // the continuation is complete.
    runBlocking {
        for (asset in this@export) {
            // Each export is awaited, as below Q it runs on the file manager's own scope.
            suspendCoroutine<Unit> { exported ->
                (AssetManager.getInstance().getLoader(asset) as AssetBaseLoader)
                    .exportAssetFileToPublicFolder(object : AssetFileMgmt.ExportCallbacks {
                        override fun onComplete(exportedUri: Uri) {
                            result += exportedUri
                            exported.resume(Unit)
                        }

                        // A failed export adds nothing, so three assets with one failure yield two
                        // URIs.
                        override fun onFailure(error: Failure) {
                            exported.resume(Unit)
                        }
                    })
            }
        }
    }
    continuation.resume(result)
}

fun List<ScheduleAsset>.exportAsync(): Observable<List<Uri>> =
    Observable.create({ emitter ->
        GlobalScope.launch(Dispatchers.IO) {
            emitter.onNext(export())
            emitter.onCompleted()
        }
    }, Emitter.BackpressureMode.NONE)

/**
 * FileProvider resolves this authority, the app's package name plus a fixed suffix, and throws
 * IllegalArgumentException when no provider matches or the file lies outside its configured paths.
 */
fun File.shareableUri(context: Context): Uri = FileProvider.getUriForFile(
    context,
    "${context.packageName}.com.talsalio.android.provider",
    this
)
