/*
 * Checks log-in, sign-up and forgot-password from a first start. Each test opens the auth screen
 * through the intro button with the given label, types into its fields with type and presses a
 * button found by its label with tap. Success is judged by Home being the next started screen and
 * by AccountManager's logged-in user. Failure is judged by the shown dialog's texts and by the
 * user staying signed out. Button labels are passed upper-cased, since the buttons are matched by
 * that text.
 */
package am.planogr.planogram.authrebrand

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.AppRunner
import am.planogr.planogram.AppStart
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.R
import am.planogr.planogram.nextScreen
import am.planogr.planogram.openAuthFromIntro
import am.planogr.planogram.shownDialog
import am.planogr.planogram.tap
import am.planogr.planogram.type

import android.content.Intent
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.backend.BackendStub

/**
 * Jobs 1-5 from a first start: the intro's button opens authentication, the user types into the
 * screen's fields and taps its button, the backend stand-in answers and the app goes home (or says why not).
 */
@RunWith(AppRunner::class)
class AuthJobsTest {

    @Test
    fun logInWithTheSeedUserReachesHome() {
        val auth = openAuthFromIntro(R.string.log_in)
        type(auth, BackendStub.seedEmail(), BackendStub.seedPassword())
        tap(auth, auth.getString(R.string.log_in).uppercase())

        assertEquals(HomeActivity::class.java.name, nextScreen().component?.className)
        // Both the login flag and the stored user's email are checked, so reaching Home without a
        // saved session would still fail.
        assertTrue(AccountManager.getInstance().isUserLoggedIn)
        assertEquals(BackendStub.seedEmail(), AccountManager.getInstance().planogramUser.email)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStaysSignedOut() {
        val auth = openAuthFromIntro(R.string.log_in)
        type(auth, BackendStub.seedEmail(), "not-the-password")
        tap(auth, auth.getString(R.string.log_in).uppercase())

        val dialog = shownDialog()
        // The server's reason is the dialog's title, the app's own text its message.
        assertEquals("Invalid e-mail or password.", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString())
        assertEquals(auth.getString(R.string.login_error_login), dialog.findViewById<TextView>(android.R.id.message)?.text?.toString())
        assertTrue(!AccountManager.getInstance().isUserLoggedIn)
        // No screen may have been started, so the user is left on the log-in screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun forgotPasswordOpensTheResetPage() {
        val auth = openAuthFromIntro(R.string.log_in)
        tap(auth, auth.getString(R.string.login_forgot_password))

        val page = nextScreen()
        // The reset page opens as a plain VIEW intent for the address rather than as one of the
        // app's screens.
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://company.example/forgot-password", page.dataString)
    }

    @Test
    fun signUpCreatesTheAccountAndReachesHome() {
        val auth = openAuthFromIntro(R.string.create_account)
        // Fields take full name, email and password in that order.
        type(auth, "Ann Example", "ann@planner.example", "ann-pass-1")
        tap(auth, auth.getString(R.string.login_register_button).uppercase())

        assertEquals(HomeActivity::class.java.name, nextScreen().component?.className)
        assertTrue(AccountManager.getInstance().isUserLoggedIn)
        // The stored first name is the first word of the typed name: "Ann Example" gives "Ann".
        assertEquals("Ann", AccountManager.getInstance().planogramUser.firstName)
        assertEquals("ann@planner.example", AccountManager.getInstance().planogramUser.email)
    }

    @Test
    fun signingUpWithATakenEmailSaysSoAndStaysSignedOut() {
        val auth = openAuthFromIntro(R.string.create_account)
        // Reusing the seed email with a new name and password takes the duplicate-email path; the
        // expected message is error_str_email_exists formatted with that email.
        type(auth, "Demo Again", BackendStub.seedEmail(), "other-pass-1")
        tap(auth, auth.getString(R.string.login_register_button).uppercase())

        val dialog = shownDialog()
        assertEquals(auth.getString(R.string.error_str_email_exists, BackendStub.seedEmail()),
            dialog.findViewById<TextView>(android.R.id.message)?.text?.toString())
        assertTrue(!AccountManager.getInstance().isUserLoggedIn)
    }

}
