/*
 * Drives the signed-in app through its profile tab under Robolectric against the backend stub,
 * then checks both what the screens show and what the backend recorded. Tests reach the settings
 * list through openSettings, which clicks tab_more on the home screen, selects the second tab and
 * looks up the SettingsFragment through two levels of navigation hosts; openEditProfile continues
 * from there to the profile editor. Each screen a click launches is read with nextScreen and built
 * with Robolectric.buildActivity. Asynchronous answers are awaited with until, which polls the
 * main looper against a twenty-second deadline.
 */
package am.planogr.planogram.feed

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.AppRunner
import am.planogr.planogram.AppStart
import am.planogr.planogram.MainActivity
import am.planogr.planogram.R
import am.planogr.planogram.authrebrand.ui.AuthActivity
import am.planogr.planogram.feed.settings.view.SettingsFragment
import am.planogr.planogram.homeTab
import am.planogr.planogram.asOnAPhone
import am.planogr.planogram.backend
import am.planogr.planogram.nextScreen
import am.planogr.planogram.rowWithText
import am.planogr.planogram.notification.settings.view.NotificationSettingsActivity
import am.planogr.planogram.profile.EditProfileActivity
import am.planogr.planogram.shownDialog
import am.planogr.planogram.signInAtBackend
import am.planogr.planogram.signedInStart
import am.planogr.planogram.store.StoreStripeActivity

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference

import com.google.android.material.tabs.TabLayout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

import stubs.backend.BackendStub

/**
 * Jobs 53, 54, 56, 63 and 65 from a signed-in start: the profile tab (tab_more) shows the activity feed and, on its
 * second tab, the settings list: its billing card opens the store, its entries log out, open the notification
 * settings and the profile editor (name, password, account deletion).
 */
@RunWith(AppRunner::class)
class ProfileJobsTest {

    /**
     * Returns the home activity with the profile tab clicked; later steps must still wait for the
     * profile's views to appear.
     */
    private fun openProfile(): Activity {
        val home = signedInStart()
        homeTab(home)
        home.requireViewById<View>(R.id.tab_more).performClick()
        return home
    }

    /**
     * Re-runs test, idling the main looper for 50 ms and sleeping 20 ms between tries so that work
     * finished on other threads can post back; fails with "waited for <what>" once 20 000 ms have
     * passed since the call.
     */
    private fun until(what: String, test: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!test()) {
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun openSettings(): SettingsFragment {
        val home = openProfile() as FragmentActivity
        // The TabLayout is only looked up after it appears, because getTabAt(1) on a missing
        // layout would throw instead of waiting.
        until("the profile") { home.findViewById<TabLayout>(R.id.tabs) != null }
        home.requireViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.findFragmentById(R.id.profile_nav_host) as NavHostFragment
        // Waiting for pref_logout, and not just for a SettingsFragment, means the preference list
        // is built before any test looks up an entry.
        until("the settings") { (host.childFragmentManager.primaryNavigationFragment as? SettingsFragment)?.findPreference<Preference>("pref_logout") != null }
        return host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    private fun openEditProfile(): EditProfileActivity {
        openSettings().findPreference<Preference>("pref_edit_account")!!.performClick()
        val intent = nextScreen()
        // The class check makes a wrong screen fail here, before the editor is built from an
        // intent meant for something else.
        assertEquals(EditProfileActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
    }

    @Test
    fun theProfileTabShowsTheFeedCards() {
        val home = openProfile()
        // The comment card's counts come from the Apollo GatewayUserQuery; its "last updated" line shows they arrived.
        until("the feed cards") { AppStart.visibleText(home).let { "3 posts planned" in it && "Feed comments last updated" in it } }
        // The text is read again after the wait so the assertion messages show the whole screen.
        val text = AppStart.visibleText(home)
        assertTrue(text, home.getString(R.string.feed_comments_no_new) in text)
        // Matches, for example, "Feed comments last updated: 5 minutes ago".
        assertTrue(text, Regex("Feed comments last updated: \\d+ \\w+ ago").containsMatchIn(text))
        // The backend also sends a trial card whose button leads to billing: the feed leaves billing cards out.
        assertFalse(text, "Trial: " in text)
    }

    @Test
    fun aCommentCardWhoseInstagramAccessIsGoneOpensTheRelinkPage() {
        // The token is revoked before the profile opens, so the feed is loaded with the access
        // already gone.
        asOnAPhone()
        // The user withdrew the app's Instagram access: the feed's comment card asks to relink instead of counting.
        val account = signInAtBackend(BackendStub.seedEmail(), BackendStub.seedPassword())!!.getAsJsonArray("accounts")[0].asJsonObject["id"].asString
        backend().revokeToken(account, "Instagram")
        val home = openProfile()

        rowWithText(home, R.id.feed, home.getString(R.string.relink_ig_to_view_comments)).performClick()
        // The relink card leaves the app for a web page, so the next intent carries a URL in its
        // data.
        val page = nextScreen().dataString!!
        // The page must name the revoked account's id in "ig=" and carry "explain=1".
        assertTrue(page, page.startsWith("https://www.social-planner.example/ig-authenticate?") && "ig=$account" in page && "explain=1" in page)
    }

    @Test
    fun theBillingCardsUpgradeOpensTheStoreWithoutGrantingAPlan() {
        val settings = openSettings()
        // The billing card's cta view appears only after the card has loaded into the settings
        // view.
        until("the billing card") { settings.view?.findViewById<View>(R.id.cta) != null }
        settings.requireView().findViewById<View>(R.id.cta)!!.performClick()

        val intent = nextScreen()
        assertEquals(StoreStripeActivity::class.java.name, intent.component?.className)
        val store = Robolectric.buildActivity(StoreStripeActivity::class.java, intent).setup().get()
        val page = shadowOf(store.requireViewById<WebView>(R.id.webview)).lastLoadedUrl
        // The store page must be on the billing host, carry the signed-in user's token after
        // "bearer=", and hold no "|" anywhere.
        assertTrue(page, page.startsWith("https://billing.shop.example") && "bearer=" + AccountManager.getInstance().token in page && "|" !in page)
        // Nothing on the way granted a plan: the backend still has the user on the trial.
        assertEquals("trial", signInAtBackend(BackendStub.seedEmail(), BackendStub.seedPassword())!!.getAsJsonObject("plan")["name"].asString)
    }

    @Test
    fun theBillingCardPadsEachCountToTheLongest() {
        // Ten accounts of the professional plan's ten: "10/10" is the longest count, so the member count "1/11" shows as "01/11".
        backend().grantPlan(BackendStub.seedEmail(), "professional")
        // Nine linked accounts plus the seeded one make the ten counted in "10/10".
        repeat(9) { backend().linkAccount(BackendStub.seedEmail(), "instagram", "demo.extra$it") }
        val home = openSettings().requireActivity()
        until("the billing card") { "10/10" in AppStart.visibleText(home) }
        val text = AppStart.visibleText(home)
        assertTrue(text, "01/11" in text)
    }

    @Test
    fun logOutFromSettingsEndsTheSessionAndAsksToLogIn() {
        openSettings().findPreference<Preference>("pref_logout")!!.performClick()
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Logging out hands over to MainActivity.
        assertEquals(MainActivity::class.java.name, nextScreen().component?.className)
        assertFalse(AccountManager.getInstance().isUserLoggedIn)
        // A fresh launch with no session lands on the sign-in screen.
        assertTrue(AppStart.launch() is AuthActivity)
    }

    @Test
    fun notificationsHandOverToTheSystemSettingsOfTheApp() {
        openSettings().findPreference<Preference>("pref_notifications")!!.performClick()
        val intent = nextScreen()
        assertEquals(NotificationSettingsActivity::class.java.name, intent.component?.className)
        // Building the screen runs its hand-over to the system settings.
        val screen = Robolectric.buildActivity(NotificationSettingsActivity::class.java, intent).setup().get()

        // This second intent is the one NotificationSettingsActivity sends on while it finishes.
        val system = nextScreen()
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", system.action)
        assertEquals(screen.packageName, system.getStringExtra("android.provider.extra.APP_PACKAGE"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun editingTheNameSavesItAtTheBackend() {
        val edit = openEditProfile()
        edit.requireViewById<TextView>(R.id.name).text = "Dana Planner-Smith"
        // The save is a menu item, so it is clicked through the activity's shadow.
        shadowOf(edit).clickMenuItem(R.id.item_save)

        // The editor finishing is the sign that the backend accepted the save.
        until("the profile screen to close") { edit.isFinishing }
        val user = signInAtBackend(BackendStub.seedEmail(), BackendStub.seedPassword())!!
        // The full name is split at its space: "Dana Planner-Smith" becomes "Dana" and
        // "Planner-Smith", with the hyphen kept in the last name.
        assertEquals("Dana", user["firstName"].asString)
        assertEquals("Planner-Smith", user["lastName"].asString)
    }

    @Test
    fun aChangedPasswordLogsIn() {
        val edit = openEditProfile()
        edit.requireViewById<View>(R.id.change_password_container).performClick()
        // Idling lets the password form open before its inputs are looked up.
        ShadowLooper.idleMainLooper()
        edit.requireViewById<TextView>(R.id.current_password_input).text = BackendStub.seedPassword()
        edit.requireViewById<TextView>(R.id.new_password_input).text = "new-secret-7"
        edit.requireViewById<TextView>(R.id.confirm_password_input).text = "new-secret-7"
        shadowOf(edit).clickMenuItem(R.id.item_save)

        // The form's inputs being removed marks that the change went through.
        until("the password form to close") { edit.findViewById<View>(R.id.current_password_input) == null }
        assertNotNull(signInAtBackend(BackendStub.seedEmail(), "new-secret-7"))
        // Signing in with the old password must now fail.
        assertNull(signInAtBackend(BackendStub.seedEmail(), BackendStub.seedPassword()))
    }

    @Test
    fun aWrongCurrentPasswordKeepsTheEmailAndSaysWhy() {
        val edit = openEditProfile()
        edit.requireViewById<View>(R.id.email_container).performClick()
        ShadowLooper.idleMainLooper()
        // The change is sent with a new address and a password the backend does not hold.
        edit.requireViewById<TextView>(R.id.email_input).text = "dana@planner.example"
        edit.requireViewById<TextView>(R.id.password_input).text = "not-my-password"
        shadowOf(edit).clickMenuItem(R.id.item_save)

        // The expected text is error_str_password_too_short with the new address filled in.
        val reason = edit.getString(R.string.error_str_password_too_short, "dana@planner.example")
        // Only a dialog still showing counts, so an earlier dialog that was dismissed cannot
        // satisfy the wait.
        until("the reason") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() == reason }
        // The backend still has the seeded address after the refused change.
        assertEquals(BackendStub.seedEmail(), signInAtBackend(BackendStub.seedEmail(), BackendStub.seedPassword())!!["email"].asString)
    }

    @Test
    fun anOfflineEmailChangeAsksToCheckTheInternet() {
        val edit = openEditProfile()
        edit.requireViewById<View>(R.id.email_container).performClick()
        ShadowLooper.idleMainLooper()
        edit.requireViewById<TextView>(R.id.email_input).text = "dana@planner.example"
        edit.requireViewById<TextView>(R.id.password_input).text = BackendStub.seedPassword()
        // The backend is stopped only after the form is filled, so just the save request finds no
        // server.
        backend().stop()
        shadowOf(edit).clickMenuItem(R.id.item_save)

        val reason = edit.getString(R.string.check_internet)
        // The wait passes only when the showing dialog's message equals check_internet.
        until("the reason") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() == reason }
    }

    @Test
    fun deletingTheAccountRemovesItAndLogsOut() {
        val edit = openEditProfile()
        // The positive button of the confirmation dialog both deletes the account and logs out.
        edit.requireViewById<View>(R.id.delete_user_container).performClick()
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(MainActivity::class.java.name, nextScreen().component?.className)
        assertFalse(AccountManager.getInstance().isUserLoggedIn)
        // Once the account is gone, the seeded credentials no longer sign in.
        assertNull(signInAtBackend(BackendStub.seedEmail(), BackendStub.seedPassword()))
    }
}
