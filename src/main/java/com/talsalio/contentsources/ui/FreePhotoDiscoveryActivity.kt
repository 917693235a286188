/*
 * Shows the free photo discovery screen in Compose and returns the user's choice to the activity
 * that launched it. The PhotoDiscovery composable, backed by an activity-scoped view model,
 * reports its events through three callbacks. Exiting finishes the activity with RESULT_CANCELED.
 * Viewing an author opens the portfolio URL in a Custom Tab. Choosing images finishes with
 * RESULT_OK and puts the chosen media and their source into the result intent under the keys in
 * the companion object, which callers read back.
 */
package com.talsalio.contentsources.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import com.talsalio.ui.compose.utils.withMdcTheme
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

@AndroidEntryPoint(AppCompatActivity::class)
class FreePhotoDiscoveryActivity : Hilt_FreePhotoDiscoveryActivity() {

    companion object {
        const val EXTRA_STOCK_MEDIAS = "stock_medias"
        const val EXTRA_STOCK_PHOTO_SOURCE = "stock_photo_source"
        const val EXTRA_MAX_UPLOADS = "max_uploads"
    }

    /**
     * viewModels() ties the model to this activity, so it survives configuration changes while the
     * activity is recreated.
     */
    private val viewModel: PhotoDiscoveryViewModel by viewModels()

    private val customTabs = CustomTabsIntent.Builder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Colors the system bars with the surface color at top app bar elevation, so they blend
        // with an elevated app bar.
        withMdcTheme { systemUi, elevation ->
            systemUi.setSystemBarsColor(
                color = elevation.apply(
                    MaterialTheme.colors.surface,
                    AppBarDefaults.TopAppBarElevation
                )
            )
            PhotoDiscovery(
                viewModel = viewModel,
                onExit = { cancelSelections() },
                onViewImageAuthor = { url -> viewAuthor(url) },
                onImagesSelected = { images, source ->
                    setResult(Activity.RESULT_OK, Intent().apply {
                        // putParcelableArrayListExtra takes only an ArrayList of Parcelable items,
                        // hence the copy of the list.
                        putParcelableArrayListExtra(EXTRA_STOCK_MEDIAS, ArrayList(images))
                        // The explicit cast makes the source go in as a Serializable extra, and it
                        // throws ClassCastException at runtime if the value is not Serializable.
                        putExtra(EXTRA_STOCK_PHOTO_SOURCE, source as Serializable)
                    })
                    finish()
                }
            )
        }
    }

    private fun viewAuthor(portfolioUrl: String) {
        // Uri.parse does not check the URL, so a malformed portfolio URL fails only when the tab
        // is launched.
        customTabs.build().launchUrl(this, Uri.parse(portfolioUrl))
    }

    private fun cancelSelections() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
