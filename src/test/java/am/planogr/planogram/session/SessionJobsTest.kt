/*
 * Exercises the signed-in session's background jobs end to end. These jobs are the single-device
 * guard kept in the realtime database under devices/<user id>, the token check that a boot
 * broadcast sets off, the avatar sync, and the upgrade dialog driven by server settings. Each test
 * signs in through shared helpers and then changes one outside input: the device slot, a revoked
 * token, the settings or a relaunch. It then waits on app state with awaitThat. The private
 * current() extension reads a database value synchronously by idling the main looper.
 */
package am.planogr.planogram.session

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.InstagramTokens
import am.planogr.corelib.tokens.di.TokenComponent
import am.planogr.planogram.AppRunner
import am.planogr.planogram.AppStart
import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.R
import am.planogr.planogram.asOnAPhone
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.manager.DeviceManager
import am.planogr.planogram.nextScreen
import am.planogr.planogram.shownDialog
import am.planogr.planogram.signedInStart
import am.planogr.planogram.signedInStartWithSettings
import am.planogr.planogram.utils.extensions.logout
import am.planogr.planogram.workspaceHome

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.firebase.database.FirebaseDatabase
import com.talsalio.di.router.ComponentRouter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper


/**
 * Jobs of the signed-in session: the single-device guard (72), the background token check (71), the avatar's
 * account sync (76), the upgrade the server asks for (7).
 */
@RunWith(AppRunner::class)
class SessionJobsTest {

    @Test
    fun anotherDeviceTakingOverAsksAndThisDeviceTakesItBack() {
        // The setting goes to the backend as a pair, and the lambda reads the matching flag from
        // the app's settings object.
        val home = signedInStartWithSettings("account_takeover_enabled" to true) { it.isAccountTakeoverEnabled }
        val user = AccountManager.getInstance().planogramUser.id
        val mine = DeviceManager.getInstance().device.guid
        val slot = FirebaseDatabase.getInstance().getReference("devices").child(user)
        // The guard must first write this device's guid into the slot; before that, changing the
        // slot would test nothing.
        awaitThat("this device holds the account") { mine == slot.current() }

        // Overwriting the slot with a different value plays the part of a second device claiming
        // the account, and the app reacts with an alert dialog.
        slot.setValue("another-phone")
        val dialog = shownDialog() as AlertDialog
        assertEquals(home.getString(R.string.home_other_user_active), dialog.findViewById<TextView>(android.R.id.message)?.text?.toString())
        // The positive button takes the account back: the slot holds this guid again and the user
        // stays logged in.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitThat("this device holds the account again") { mine == slot.current() }
        assertTrue(AccountManager.getInstance().isUserLoggedIn)
    }

    @Test
    fun loggingOutWhenAnotherDeviceTookOverEndsTheSessionHere() {
        signedInStartWithSettings("account_takeover_enabled" to true) { it.isAccountTakeoverEnabled }
        val slot = FirebaseDatabase.getInstance().getReference("devices").child(AccountManager.getInstance().planogramUser.id)
        // This only waits for any value in the slot, since this test never compares it with the
        // guid.
        awaitThat("this device holds the account") { slot.current() != null }

        slot.setValue("another-phone")
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // The negative button logs out here without reclaiming, so the other device's value must
        // stay in the slot.
        awaitThat("the session ended") { !AccountManager.getInstance().isUserLoggedIn }
        assertEquals("another-phone", slot.current())
    }

    /** Logging out while a workspace is active leaves no workspace for whoever signs in next. */
    @Test
    fun loggingOutOfAWorkspaceLeavesNoWorkspaceActive() {
        val home = workspaceHome()
        home.logout()
        assertEquals(null, AccountManager.getInstance().activeWorkspace)
    }

    @Test
    fun theBackgroundCheckAfterABootFindsTheRevokedInstagramAccess() {
        asOnAPhone()
        // WorkManager waits for a network the system has checked (validated).
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // The shadow's capabilities for the active network get VALIDATED added, so that work gated
        // on a validated network can run.
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        signedInStart()
        val account = AccountManager.getInstance().instagramUsers.first()
        // The token is revoked on the backend before the check runs, so the check can only find it
        // invalid.
        backend().revokeToken(account.id, "Instagram")

        val storage = ComponentRouter.getComponent<TokenComponent>(TokenComponent::class.java)!!.storage
        // Nothing is stored yet, which proves the later value comes from the boot-triggered check.
        assertEquals(null, storage.getLastToken(account))

        val app = RuntimeEnvironment.getApplication()
        // The boot broadcast is restricted to this app's package, so only its own receiver plans
        // the check.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))

        // The check runs 15 s after it is planned; WorkManager reads the wall clock for that (the looper's clock is
        // Robolectric's own), so this waits those seconds (on a slow machine, a while longer).
        awaitThat("the check stored the account's tokens", 60) { storage.getLastToken(account) != null }
        // The check stores the tokens even when they are revoked, but marks them invalid.
        assertEquals(false, (storage.getLastToken(account) as InstagramTokens).isInstagramTokenValid())
    }

    @Test
    fun anAvatarThatDoesNotLoadIsSyncedFromTheAccountsPlatform() {
        // The cast gives access to getToolbarLeftIcon on the toolbar base class.
        val home = signedInStart() as BaseToolbarActivity<*>
        // The seeded account has no picture yet: the grid's avatar fails to load, and the app syncs the account.
        awaitThat("the account has its platform's picture") {
            // The expected picture URL starts with the planner.backend system property followed by
            // /media/. The == true turns a null account or a null pic into false.
            AccountManager.getInstance().activeAccount?.pic?.startsWith(System.getProperty("planner.backend") + "/media/") == true
        }
        awaitThat("the toolbar shows the avatar") { home.getToolbarLeftIcon() != null }
    }

    @Test
    fun aForcedUpgradeOpensTheStoreListing() {
        // Both keys are needed, the version code and the force flag, and the predicate waits on
        // shouldForceUpgrade.
        val home = signedInStartWithSettings("current_android_version_code" to 2400, "force_android_upgrade" to true) { it.shouldForceUpgrade() }

        val dialog = shownDialog() as AlertDialog
        assertEquals(home.getString(R.string.force_upgrade_dialog_message), dialog.findViewById<TextView>(android.R.id.message)?.text?.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val store = nextScreen()
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + home.packageName, store.dataString)
    }

    @Test
    fun settingsWithoutDiscoverHashtagsStillAskForTheUpgrade() {
        signedInStart()
        // The backend settings are edited after sign-in, so the next fetch lacks the
        // discover-hashtags key but has the upgrade keys.
        backend().settings().remove("instagram_discover_hashtags")
        backend().settings().putAll(mapOf("current_android_version_code" to 2400, "force_android_upgrade" to true))
        // This asks the app to load the server settings again, with null as the argument.
        RestManager.getInstance().setupServerSettings(null)
        awaitThat("the app has the server's settings") { SharedPreferencesManager.getInstance().serverSettings.shouldForceUpgrade() }

        // A fresh launch has to show the forced dialog built from the settings without that key.
        val home = AppStart.launch()
        assertEquals(home.getString(R.string.force_upgrade_dialog_message), (shownDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)?.text?.toString())
    }

    @Test
    fun anUpgradeOfferPutOffIsNotShownAgainAtTheNextStart() {
        // Only the version code is set, with no force flag, so the dialog can be put off with its
        // negative button.
        signedInStartWithSettings("current_android_version_code" to 2400) { it.currentAndroidVersionCode == 2400 }
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        val again = AppStart.launch()
        assertTrue(again is HomeActivity)
        // Idling runs any pending work, so that a dialog the relaunch queued would be on screen by
        // now.
        ShadowLooper.idleMainLooper()
        // takeIf isShowing ignores the dismissed dialog from the first start, which can still be
        // the latest one.
        assertEquals(null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
    }
}

/**
 * Reads a value synchronously. The listener is added, the main looper is idled so the callbacks
 * run, and the listener is removed again. The result is null if no data exists, the value isn't a
 * string, or the read is cancelled.
 */
private fun com.google.firebase.database.DatabaseReference.current(): String? {
    var value: String? = null
    val listener = object : com.google.firebase.database.ValueEventListener {
        override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { value = snapshot.getValue(String::class.java) }
        override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
    }
    addValueEventListener(listener)
    ShadowLooper.idleMainLooper()
    removeEventListener(listener)
    return value
}
