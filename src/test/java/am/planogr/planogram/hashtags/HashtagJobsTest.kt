/*
 * Tests the settings screen's Hashtags entry in two cases. When the server turns the workspace
 * hashtag manager on, the entry opens HashtagGroupSheet, a new group is added through its Compose
 * form, and the group is checked at the backend. Without a workspace, the entry launches
 * CaptionTemplateListActivity. Both tests reach settings through openSettings. The sheet's Compose
 * nodes are read from its own dialog window through sheetNodes, and tapOn waits for that window to
 * show nodes again after each click.
 */
package am.planogr.planogram.hashtags

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.caption.list.view.CaptionTemplateListActivity
import am.planogr.planogram.feed.settings.view.SettingsFragment
import am.planogr.planogram.hashtags.ui.HashtagGroupSheet
import am.planogr.planogram.homeTab
import am.planogr.planogram.nextScreen
import am.planogr.planogram.nodes
import am.planogr.planogram.signedInStart
import am.planogr.planogram.textOf
import am.planogr.planogram.workspaceHome

import android.app.Activity
import android.view.View

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference

import com.google.android.material.tabs.TabLayout

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

import stubs.backend.BackendStub

/** Job 31: hashtag groups, opened from the settings list: a workspace's groups in their sheet, else the account's templates. */
@RunWith(AppRunner::class)
class HashtagJobsTest {

    /**
     * Reaches the settings fragment through three nested fragment managers. It goes from nav_host
     * to that host's primary fragment, then to the profile_nav_host NavHostFragment, and finally
     * to its primary fragment. The profile tabs and the settings fragment appear only after the
     * main looper runs, which is why there are two waits. The second wait ends only once the
     * fragment is a SettingsFragment that already holds pref_hashtags. Each !! and each cast fails
     * the test if a level is missing.
     */
    private fun openSettings(home: Activity): SettingsFragment {
        // The more tab opens the profile, and its second tab (index 1) is the one that holds
        // settings.
        home.requireViewById<View>(R.id.tab_more).performClick()
        awaitThat("the profile") { home.findViewById<TabLayout>(R.id.tabs) != null }
        home.requireViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        val host = (home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager
            .primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.profile_nav_host) as NavHostFragment
        awaitThat("the settings") { (host.childFragmentManager.primaryNavigationFragment as? SettingsFragment)?.findPreference<Preference>("pref_hashtags") != null }
        return host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    /** The sheet's Compose elements (it shows in a dialog window of its own). */
    private fun sheetNodes(sheet: HashtagGroupSheet) = nodes(sheet.requireDialog().window!!.decorView)

    /**
     * Runs the node's OnClick action directly instead of sending a touch, and the !! fails if the
     * node has no action. The wait only checks that the sheet shows something, so each caller then
     * waits for the state it expects.
     */
    private fun tapOn(sheet: HashtagGroupSheet, node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!()
        awaitThat("the sheet settles") { sheetNodes(sheet).isNotEmpty() }
    }

    @Test
    fun aHashtagGroupIsSavedInTheWorkspace() {
        // The plan is granted before home opens.
        backend().grantPlan(BackendStub.seedEmail(), "growth")
        val home = workspaceHome() as FragmentActivity
        // The server turns the workspace hashtag manager on; the app pulls its settings again (as at each start).
        backend().settings()["enable_android_scp_hashtag_manager"] = true
        // The fetch finishes asynchronously, so the next line polls the stored flag instead of
        // reading it once.
        RestManager.getInstance().setupServerSettings(null)
        awaitThat("the app has the server's settings") { SharedPreferencesManager.getInstance().serverSettings.isScpHashtagManagerEnabled }
        homeTab(home)
        openSettings(home).findPreference<Preference>("pref_hashtags")!!.performClick()
        // The sheet is found by its fragment tag, and only after it is attached, since the click
        // commits it asynchronously.
        awaitThat("the hashtag groups") { home.supportFragmentManager.findFragmentByTag("hashtag-group-sheet") is HashtagGroupSheet }
        val sheet = home.supportFragmentManager.findFragmentByTag("hashtag-group-sheet") as HashtagGroupSheet
        awaitThat("the groups are listed") { sheetNodes(sheet).any { "Travel tags" in textOf(it) } }

        // The title row: close icon, title, add icon (icons without a description).
        tapOn(sheet, sheetNodes(sheet).last { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })
        // The form is ready once it has exactly three text fields.
        awaitThat("the new group form") { sheetNodes(sheet).count { SemanticsActions.SetText in it.config } == 3 }
        // The nodes are read again on each pass because every SetText recomposes the form. The
        // values go in by index: 0 gets "Food", 1 gets "Dinner posts" and 2 gets "#food #dinner".
        // The assertions below show these land in the name, the description and the template.
        listOf("Food", "Dinner posts", "#food #dinner").forEachIndexed { i, text ->
            sheetNodes(sheet).filter { SemanticsActions.SetText in it.config }[i].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        }
        // The Save button is matched by its text in upper case, as it shows on screen.
        tapOn(sheet, sheetNodes(sheet).first { SemanticsActions.OnClick in it.config && textOf(it) == listOf(home.getString(R.string.save).uppercase()) })
        awaitThat("the new group is listed") { sheetNodes(sheet).any { "Food" in textOf(it) } }
        // single fails if the backend holds no template named Food, or more than one.
        val saved = backend().captionTemplates(BackendStub.seedEmail()).single { it["name"] == "Food" }
        assertEquals("#food #dinner", saved["template"])
        assertEquals("Dinner posts", saved["description"])
        // The group must be stored under the active workspace, not just under the account.
        assertEquals(AccountManager.getInstance().activeWorkspace!!.id, saved["workspaceId"])
    }

    /** Without a workspace, settings' Hashtags opens the account's hashtag templates. */
    @Test
    fun withoutAWorkspaceTheHashtagTemplatesOpen() {
        // This start has no workspace and no server flag, so the entry takes the other branch.
        val home = signedInStart()
        homeTab(home)
        openSettings(home).findPreference<Preference>("pref_hashtags")!!.performClick()
        // nextScreen returns the intent of the activity started by the click.
        assertEquals(CaptionTemplateListActivity::class.java.name, nextScreen().component?.className)
    }
}
