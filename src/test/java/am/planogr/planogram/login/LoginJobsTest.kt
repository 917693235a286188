/*
 * Tests the legacy LoginActivity that a signed-out user reaches by opening a drafts deep link.
 * Each test builds DispatcherActivity from an ACTION_VIEW intent, takes the LoginActivity intent
 * it starts from nextScreen, and fills the form. Logging in must reach HomeActivity as the seeded
 * user. Signing up must create an account the backend accepts, and an e-mail ending in a space
 * must be stored without it.
 */
package am.planogr.planogram.login

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.AppRunner
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.R
import am.planogr.planogram.dispatcher.DispatcherActivity
import am.planogr.planogram.login.view.LoginActivity
import am.planogr.planogram.awaitThat
import am.planogr.planogram.nextScreen
import am.planogr.planogram.signInAtBackend

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

import stubs.backend.BackendStub

/** Job 6: the legacy log-in / sign-up screen, where the code sends a signed-out user who opens a link. */
@RunWith(AppRunner::class)
class LoginJobsTest {

    @Test
    fun logInOnTheLegacyScreenReachesHome() {
        // setup runs the dispatcher's create, start and resume, during which it starts the login
        // screen for a signed-out user.
        Robolectric.buildActivity(DispatcherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("talsalio.com://drafts"))).setup()
        val login = Robolectric.buildActivity(LoginActivity::class.java, nextScreen()).setup().get()

        login.requireViewById<EditText>(R.id.input_login_email).setText(BackendStub.seedEmail())
        login.requireViewById<EditText>(R.id.input_login_password).setText(BackendStub.seedPassword())
        login.requireViewById<View>(R.id.button_login_submit).performClick()

        // The click leads straight to HomeActivity's start, and the account manager must hold the
        // seeded user.
        assertEquals(HomeActivity::class.java.name, nextScreen().component?.className)
        assertTrue(AccountManager.getInstance().isUserLoggedIn)
        assertEquals(BackendStub.seedEmail(), AccountManager.getInstance().planogramUser.email)
    }

    @Test
    fun signUpOnTheLegacyScreenCreatesTheAccount() {
        signUpOnTheLegacyScreen("bea@planner.example")

        awaitThat("the user is signed in") { AccountManager.getInstance().isUserLoggedIn }
        // A backend sign-in with the new password proves the account exists. The first word of the
        // typed full name must come back as its first name.
        assertEquals("Bea", signInAtBackend("bea@planner.example", "bea-pass-1")?.get("firstName")?.asString)
    }

    @Test
    fun signUpWithTheKeyboardsTrailingSpaceAfterTheEmailCreatesTheAccount() {
        // The trailing space copies what a keyboard adds after choosing a suggested address.
        signUpOnTheLegacyScreen("bea@planner.example ")

        awaitThat("the user is signed in") { AccountManager.getInstance().isUserLoggedIn }
        // The stored e-mail has the trailing space removed.
        assertEquals("bea@planner.example", AccountManager.getInstance().planogramUser.email)
    }

    /** Opens the legacy sign-up form from a link while signed out and sends it with this e-mail. */
    private fun signUpOnTheLegacyScreen(email: String) {
        Robolectric.buildActivity(DispatcherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("talsalio.com://drafts"))).setup()
        val login = Robolectric.buildActivity(LoginActivity::class.java, nextScreen()).setup().get()
        // This button switches the screen from the log-in form to the sign-up form, whose fields
        // are filled next.
        login.requireViewById<View>(R.id.button_create_account).performClick()
        login.requireViewById<EditText>(R.id.input_create_account_name).setText("Bea Example")
        login.requireViewById<EditText>(R.id.input_create_account_email).setText(email)
        login.requireViewById<EditText>(R.id.input_create_account_password).setText("bea-pass-1")
        login.requireViewById<View>(R.id.button_create_account_submit).performClick()
    }
}
