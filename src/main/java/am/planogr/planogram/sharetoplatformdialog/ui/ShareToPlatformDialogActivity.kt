/*
 * Shows a share dialog for a TikTok link received in an intent's shared text. The link is
 * validated once, lazily, and is then passed with a lazily built dialog repository into the view
 * model's factory. If the link is rejected, onCreate shows a toast and finishes before the view
 * model is touched, so no repository is ever built. Otherwise it asks for a thumbnail fetch, then
 * hands the composition's coroutine scope to the view model and draws the dialog. Effects from the
 * view model either close the activity or show a toast.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.tokens.di.TokenComponent
import am.planogr.planogram.R
import am.planogr.planogram.accounts.preferences.AccountPreferences
import am.planogr.planogram.accounts.repository.RealAccountManagementRepository
import am.planogr.planogram.architecture.PGComposeActivity
import am.planogr.planogram.sharetoplatformdialog.repository.ShareToPlatformDialogRepository
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.utils.extensions.isValidUrl
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.compose.runtime.rememberCoroutineScope
import com.google.android.material.composethemeadapter.MdcTheme
import com.talsalio.di.ComponentLazy

class ShareToPlatformDialogActivity :
    PGComposeActivity<ShareToPlatformDialogState, ShareToPlatformDialogEvent, ShareToPlatformDialogEffect, ShareToPlatformDialogViewModel>() {

    private val tokens: TokenComponent by ComponentLazy(TokenComponent::class)

    // only valid TikTok links are accepted, anything else becomes an empty string
    private val validatedVideoUrl: String by lazy {
        val url = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (url != null && url.isValidUrl() &&
            Uri.parse(if (Uri.parse(url).scheme == null) "https://$url" else url).host?.lowercase()
                ?.let { it == "tiktok.com" || it.endsWith(".tiktok.com") } == true
        ) {
            url
        } else {
            ""
        }
    }

    private val accountRepository: RealAccountManagementRepository by lazy {
        RealAccountManagementRepository(
            this,
            AccountManager.getInstance(),
            AccountPreferences(this),
            serverSettings,
            tokens.storage
        )
    }

    private val dialogRepository: ShareToPlatformDialogRepository by lazy {
        ShareToPlatformDialogRepository(accountRepository)
    }

    /**
     * The factory reads validatedVideoUrl, so validation runs before the view model is created.
     */
    override val viewModel by viewModels<ShareToPlatformDialogViewModel>(
        factoryProducer = { ShareToPlatformDialogViewModelFactory(validatedVideoUrl, dialogRepository) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A blank value here means validation failed.
        if (validatedVideoUrl.isBlank()) {
            showToast(R.string.invalid_tiktok_url)
            finish()
            // Returning skips the thumbnail request and setContent, so the finishing activity
            // draws nothing.
            return
        }

        viewModel.process(ShareToPlatformDialogEvent.FetchThumbnailUrl)

        setContent {
            MdcTheme {
                val coroutineScope = rememberCoroutineScope()

                // providing the viewModel with the compose scope
                viewModel.process(ShareToPlatformDialogEvent.SetComposeScope(coroutineScope))

                ShareToPlatformDialog()
            }
        }
    }

    override fun renderViewState(viewState: ShareToPlatformDialogState) {
    }

    override fun renderViewEffect(effect: ShareToPlatformDialogEffect) {
        when (effect) {
            is ShareToPlatformDialogEffect.DismissDialog -> finish()
            is ShareToPlatformDialogEffect.ShowToast -> showToast(effect.stringRes, effect.gravity)
        }
    }

    /**
     * The default centres the toast. Passing null keeps the toast's standard position.
     */
    private fun showToast(@StringRes stringRes: Int, gravity: Int? = Gravity.CENTER) {
        val toast = Toast.makeText(this, stringRes, Toast.LENGTH_SHORT)
        if (gravity != null) {
            toast.setGravity(gravity, 0, 0)
        }
        toast.show()
    }
}
