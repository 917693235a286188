package am.planogr.planogram.education

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.AppRunner
import am.planogr.planogram.AppStart
import am.planogr.planogram.R
import am.planogr.planogram.asOnAPhone
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.browse
import am.planogr.planogram.dispatcher.CustomTabActivity
import am.planogr.planogram.dispatcher.DispatcherActivity
import am.planogr.planogram.dispatcher.RedirectActivity
import am.planogr.planogram.homeTab
import am.planogr.planogram.schedule.mvp.view.EducationForIgProfActivity
import am.planogr.planogram.nextScreen
import am.planogr.planogram.signedInStart

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.util.Date

/**
 * Job 61: the Facebook permissions of the Instagram business account, granted again. The grid tells of the lost
 * connection; its fix logs in with Facebook (the test answers as Facebook) and opens the accounts page with the grant.
 */
@RunWith(AppRunner::class)
class FacebookPermissionJobsTest {

    @Test
    fun fixingALostConnectionGrantsTheFacebookPermissionsAgain() {
        asOnAPhone()
        signedInStart()
        val account = AccountManager.getInstance().instagramUsers.first()
        backend().revokeToken(account.id, "Instagram")
        val home = AppStart.launch()
        assertEquals(R.id.grid, homeTab(home))

        awaitThat("the grid tells of the lost connection") { home.findViewById<View>(R.id.fix)?.isShown == true }
        home.requireViewById<View>(R.id.fix).performClick()

        // Facebook's login screen: the user grants the permissions asked for.
        val login = shadowOf(home).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, login.intent.component?.className)
        val request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
        assertTrue(request.permissions.containsAll(listOf("instagram_content_publish", "instagram_shopping_tag_products")))
        val token = AccessToken("fb-token", request.applicationId, "1001", request.permissions, null, null, null,
            Date(System.currentTimeMillis() + 3_600_000), Date(), Date(System.currentTimeMillis() + 86_400_000))
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))

        val tab = nextScreen()
        assertEquals(CustomTabActivity::class.java.name, tab.component?.className)
        val custom = Robolectric.buildActivity(CustomTabActivity::class.java, tab).setup()
        // The browser shows the accounts page with the grant; the page hands back to the app, which closes the tab.
        val redirect = browse(nextScreen().dataString!!)
        Robolectric.buildActivity(DispatcherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).setup()
        val back = nextScreen()
        assertEquals(RedirectActivity::class.java.name, back.component?.className)
        Robolectric.buildActivity(RedirectActivity::class.java, back).setup()
        custom.newIntent(nextScreen())
        assertTrue(custom.get().isFinishing)

        awaitThat("the account's access is valid again") { backend().account(account.id)!!["isValidInstagramToken"] == true }
    }

    @Test
    fun theGuideStillClosesOnTheLinkAfterThePhoneIsTurned() {
        signedInStart()
        val guide = Robolectric.buildActivity(EducationForIgProfActivity::class.java,
            EducationForIgProfActivity.newIntent(RuntimeEnvironment.getApplication())).setup()
        guide.recreate()

        // The account is linked in the browser tab; the page hands back to the app, which closes the tab.
        val custom = Robolectric.buildActivity(CustomTabActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CustomTabActivity::class.java)
            .putExtra(CustomTabActivity.URL_PARAM, "https://accounts.app.example/facebook/authorize")).setup()
        nextScreen()
        Robolectric.buildActivity(RedirectActivity::class.java).setup()
        custom.newIntent(nextScreen())
        awaitThat("the guide closes once the accounts are fetched again") { guide.get().isFinishing }
    }
}
