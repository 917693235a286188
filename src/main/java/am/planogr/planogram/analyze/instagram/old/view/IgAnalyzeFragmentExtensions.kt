/*
 * Extension functions on InstagramAnalyzeFragment that fill linkFbView with an education panel and
 * act on the events it emits. An OpenLink event goes to openLink, which shows the cleaned URL in a
 * custom tab. A LinkIgAccount event goes to linkIgAccount, which starts a Facebook login through
 * FbSDKUtils. On success, linkIgAccount builds an authorize URL and passes it to
 * CustomTabActivity.
 */
package am.planogr.planogram.analyze.instagram.old.view

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.dispatcher.CustomTabActivity
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.ui.AnalyticsEducationIgpProfessionalCompose
import am.planogr.planogram.utils.FbSDKUtils
import am.planogr.planogram.utils.UrlUtils

import android.content.Intent
import android.net.Uri

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp

import com.newrelic.agent.android.instrumentation.LogInstrumentation

fun InstagramAnalyzeFragment.initLinkFbView() {
    // The composition is disposed when the view tree's lifecycle owner is destroyed, not when the
    // view detaches from its window.
    linkFbView.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )
    linkFbView.setContent {
        MaterialTheme {
            // Events other than OpenLink and LinkIgAccount fall into the else branch and are
            // ignored.
            AnalyticsEducationIgpProfessionalCompose(modifier = Modifier.padding(all = 0.dp)) { event ->
                when (event) {
                    is FieldBase.Companion.FieldAction.OpenLink -> openLink(event.linkUrl)
                    is FieldBase.Companion.FieldAction.LinkIgAccount -> linkIgAccount()
                    else -> {}
                }
            }
        }
    }
}

fun InstagramAnalyzeFragment.linkIgAccount() {
    // The base activity must be an ActivityResultRegistryOwner or the cast throws. Cancel and
    // error only log. On success, the social set id comes from the active account, or from the
    // active workspace if the account has none. The token, the scopes and the data access expiry
    // in epoch seconds then go after the # fragment. Permissions are joined with ", " and stripped
    // of spaces, so a and b become "a,b".
    FbSDKUtils.callAuth(
        getBaseActivity() as ActivityResultRegistryOwner,
        onCancel = { LogInstrumentation.i("FBlogin", "onCancel") },
        onError = { LogInstrumentation.i("FBlogin", "onError") },
        onSuccess = {
            LogInstrumentation.i("FBlogin", "onSuccess")

            // Build the authorize URL with the social set of the active account, or else of the active workspace
            var url = "https://accounts.service.example/facebook/authorize?bearer=|BEARER|"
            val activeAccount = AccountManager.getInstance().activeAccount
            activeAccount?.socialSet?.id?.let { id ->
                url = "https://accounts.service.example/facebook/authorize?bearer=|BEARER|&ss=$id&scp=false"
                // A dummy account also appends its own id, for example set 5 and id 7 give
                // ss=5&scp=false&ig=7, while a workspace set 9 gives ss=9&scp=true.
                if (activeAccount.isDummy)
                    activeAccount.id?.let { url = "$url&ig=$it" }
            }
            if (activeAccount?.socialSet?.id == null) AccountManager.getInstance().activeWorkspace?.socialSet?.id?.let { id ->
                url = "$url&ss=$id&scp=true"
            }
            val token = it.accessToken.token
            url = "$url#access_token=$token"
            val scopes = it.accessToken.permissions.joinToString().replace(" ", "")
            url = "$url&granted_scopes=$scopes"
            val expirationTime = it.accessToken.dataAccessExpirationTime.toInstant().epochSecond

            url = "$url&data_access_expiration_time=$expirationTime"

            url = UrlUtils.cleanUrl(url)

            val intent = Intent(getBaseActivity(), CustomTabActivity::class.java)
            intent.putExtra(CustomTabActivity.URL_PARAM, url)
            startActivity(intent)
        }
    )
}

fun InstagramAnalyzeFragment.openLink(url: String) {
    // The builder's default settings are used, with no toolbar color or other options set.
    val customTabsIntent = CustomTabsIntent.Builder().build()
    customTabsIntent.launchUrl(getBaseActivity(), Uri.parse(UrlUtils.cleanUrl(url)))
}
