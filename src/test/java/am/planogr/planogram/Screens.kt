package am.planogr.planogram

import am.planogr.planogram.authrebrand.ui.AuthActivity
import am.planogr.planogram.tutorialrebrand.TutorialRebrandActivity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

import stubs.backend.BackendStub

// How the job tests use the app's screens as a user does: tap by label, type into fields, wait for the next screen.

/** Runs the main looper until the app shows a dialog. */
internal fun shownDialog(): Dialog {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { return it }
        Thread.sleep(20)
    }
    fail("no dialog was shown")
    throw AssertionError()
}

/** A first start shows the intro; its button (login or create account) opens authentication. */
internal fun openAuthFromIntro(button: Int): Activity {
    val intro = AppStart.launch()
    assertTrue(intro is TutorialRebrandActivity)
    tap(intro, intro.getString(button).uppercase())
    val intent = nextScreen()
    assertEquals(AuthActivity::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
}

/** Runs the main looper (50 ms of its clock a turn) until the app starts its next activity; network answers come back on it. */
internal fun nextScreen(): Intent {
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
internal fun type(activity: Activity, vararg texts: String) {
    val fields = nodes(activity).filter { SemanticsActions.SetText in it.config }
    texts.forEachIndexed { i, text -> fields[i].config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
}

/** Taps the clickable element whose text is the given label. */
internal fun tap(activity: Activity, label: String) {
    val button = nodes(activity).firstOrNull { SemanticsActions.OnClick in it.config && label in textOf(it) }
        ?: throw AssertionError("no \"$label\" on " + AppStart.visibleText(activity))
    button.config[SemanticsActions.OnClick].action!!()
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
}

internal fun textOf(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { textOf(it) }

internal fun nodes(activity: Activity): List<SemanticsNode> {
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

/** Logs the seeded user in from a first start, then starts the app again: a signed-in start opens home. */
internal fun signedInStart(): Activity {
    val auth = openAuthFromIntro(R.string.log_in)
    type(auth, BackendStub.seedEmail(), BackendStub.seedPassword())
    tap(auth, auth.getString(R.string.log_in).uppercase())
    nextScreen()
    val home = AppStart.launch()
    assertTrue(home is HomeActivity)
    return home
}

/** The home screen's current tab destination, once it has set its tabs' graph (after the account loads). */
internal fun homeTab(home: Activity): Int? {
    val navigation = Navigation.findNavController(home, R.id.nav_host)
    val end = System.currentTimeMillis() + 20_000
    while (navigation.currentDestination == null && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
    return navigation.currentDestination?.id
}

/** Runs the main looper until the home grid shows the account's schedules; returns its adapter. */
internal fun gridItems(home: Activity): RecyclerView.Adapter<*> {
    val grid = home.requireViewById<RecyclerView>(R.id.plano_grid)
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        grid.adapter?.takeIf { it.itemCount > 0 }?.let { return it }
        Thread.sleep(20)
    }
    fail("the grid stayed empty")
    throw AssertionError()
}
