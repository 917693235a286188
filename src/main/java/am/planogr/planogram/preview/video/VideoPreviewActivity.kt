/*
 * Shows a video preview screen built with Compose and backed by an injected view model. Two
 * callbacks link the screen to the activity. Closing returns the optional schedule to the caller
 * as the activity result, then finishes. Sharing turns the asset's original video file into a
 * content URI and opens a system chooser. Callers start the screen through newIntent, which puts
 * the schedule under EXTRA_SCHEDULE.
 */
package am.planogr.planogram.preview.video

import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.assetmanager.loader.AssetVideoLoader
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.SideEffect
import androidx.core.content.FileProvider
import com.talsalio.ui.compose.utils.withMdcTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

@AndroidEntryPoint(AppCompatActivity::class)
class VideoPreviewActivity : Hilt_VideoPreviewActivity() {
    private val viewModel: VideoPreviewViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme wrapper supplies a system UI controller and an elevation helper, which are
        // used below to colour the system bars.
        withMdcTheme { systemUi, elevation ->
            VideoPreview(
                viewModel = viewModel,
                close = { schedule ->
                    schedule?.also {
                        // RESULT_OK is set only when a schedule is passed back. A null close just
                        // finishes, leaving the caller with the default result.
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("result_from_preview", it)
                        })
                    }
                    finish()
                },
                share = { asset -> shareMedia(asset) }
            )

            // Tint the system bars like an elevated top app bar surface
            val appbarColor = elevation.apply(MaterialTheme.colors.surface, AppBarDefaults.TopAppBarElevation)
            // SideEffect runs after every successful composition, so the bar colour follows theme
            // changes.
            SideEffect {
                systemUi.setSystemBarsColor(appbarColor)
            }
        }
    }

    private fun shareMedia(item: ScheduleAsset) {
        // The cast requires the asset's loader to be an AssetVideoLoader. Any other loader throws
        // ClassCastException before sharing starts.
        val loader = AssetManager.getInstance()
            .getLoader(item) as AssetVideoLoader

        // getUriForFile throws IllegalArgumentException if the file is outside the provider's
        // configured paths.
        val fileUri = FileProvider.getUriForFile(
            this, applicationContext.packageName + ".com.talsalio.android.provider", loader.originalFile
        )

        val share = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, fileUri)
            type = "video/*"
            // Without this grant, the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(share, getString(R.string.share_video)))
    }

    companion object {
        const val EXTRA_SCHEDULE = "EXTRA_SCHEDULE"

        @JvmStatic
        fun newIntent(caller: Context?, schedule: Schedule?) =
            Intent(caller, VideoPreviewActivity::class.java).apply {
                putExtra(EXTRA_SCHEDULE, schedule)
            }
    }
}
