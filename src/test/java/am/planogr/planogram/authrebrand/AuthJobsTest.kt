package am.planogr.planogram.authrebrand

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.AppStart
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.R
import am.planogr.planogram.authrebrand.ui.AuthActivity
import am.planogr.planogram.tutorialrebrand.TutorialRebrandActivity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.Navigation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import am.planogr.planogram.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

import stubs.backend.BackendStub

/**
 * Jobs 3 and 4 from a first start: the intro's button opens authentication, the user types into
 * the screen's fields and taps its button, the backend stand-in answers and the app goes home.
 */
@RunWith(AppRunner::class)
class AuthJobsTest {

    @Test
    fun logInWithTheSeedUserReachesHome() {
        val auth = openAuthFromIntro(R.string.log_in)
        type(auth, BackendStub.seedEmail(), BackendStub.seedPassword())
        tap(auth, auth.getString(R.string.log_in).uppercase())

        assertEquals(HomeActivity::class.java.name, nextScreen().component?.className)
        assertTrue(AccountManager.getInstance().isUserLoggedIn)
        assertEquals(BackendStub.seedEmail(), AccountManager.getInstance().planogramUser.email)
    }

    @Test
    fun signUpCreatesTheAccountAndReachesHome() {
        val auth = openAuthFromIntro(R.string.create_account)
        type(auth, "Ann Example", "ann@planner.example", "ann-pass-1")
        tap(auth, auth.getString(R.string.login_register_button).uppercase())

        assertEquals(HomeActivity::class.java.name, nextScreen().component?.className)
        assertTrue(AccountManager.getInstance().isUserLoggedIn)
        assertEquals("Ann", AccountManager.getInstance().planogramUser.firstName)
        assertEquals("ann@planner.example", AccountManager.getInstance().planogramUser.email)
    }

    @Test
    fun aSignedInUserStartsAtHomeOnTheGrid() {
        val auth = openAuthFromIntro(R.string.log_in)
        type(auth, BackendStub.seedEmail(), BackendStub.seedPassword())
        tap(auth, auth.getString(R.string.log_in).uppercase())
        nextScreen()

        val home = AppStart.launch()
        assertTrue(home is HomeActivity)
        // The home screen sets its tabs' graph once the account has loaded.
        val navigation = Navigation.findNavController(home, R.id.nav_host)
        val end = System.currentTimeMillis() + 20_000
        while (navigation.currentDestination == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals(R.id.grid, navigation.currentDestination?.id)
    }

    /** A first start shows the intro; its button (login or create account) opens authentication. */
    private fun openAuthFromIntro(button: Int): Activity {
        val intro = AppStart.launch()
        assertTrue(intro is TutorialRebrandActivity)
        tap(intro, intro.getString(button).uppercase())
        val intent = nextScreen()
        assertEquals(AuthActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper (50 ms of its clock a turn) until the app starts its next activity; network answers come back on it. */
    private fun nextScreen(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            app.nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        fail("no screen was opened")
        throw AssertionError()
    }

    /** Types the texts into the screen's text fields, top to bottom. */
    private fun type(activity: Activity, vararg texts: String) {
        val fields = nodes(activity).filter { SemanticsActions.SetText in it.config }
        texts.forEachIndexed { i, text -> fields[i].config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    /** Taps the clickable element whose text is the given label. */
    private fun tap(activity: Activity, label: String) {
        val button = nodes(activity).firstOrNull { SemanticsActions.OnClick in it.config && label in textOf(it) }
            ?: throw AssertionError("no \"$label\" on " + AppStart.visibleText(activity))
        button.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    private fun textOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { textOf(it) }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        val out = ArrayList<SemanticsNode>()
        fun addTree(node: SemanticsNode) {
            out.add(node)
            node.children.forEach { addTree(it) }
        }
        fun addViews(view: View) {
            if (view is RootForTest) addTree(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) addViews(view.getChildAt(i))
        }
        addViews(activity.window.decorView)
        return out
    }
}
