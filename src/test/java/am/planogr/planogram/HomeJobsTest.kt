package am.planogr.planogram

import am.planogr.planogram.editor.view.InstagramEditorActivity

import android.view.View

import androidx.navigation.Navigation

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

/**
 * Jobs 8 and 9: the grid shows the seeded account's four posts; the home screen's bottom bar switches between the tabs
 * of the account's planner and opens the editor.
 */
@RunWith(AppRunner::class)
class HomeJobsTest {

    @Test
    fun theGridShowsTheAccountsSchedules() {
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))
        assertEquals(4, gridItems(home).itemCount)
    }

    @Test
    fun theCalendarTabOpensTheCalendar() {
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))

        home.requireViewById<View>(R.id.tab_calendar).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(R.id.calendar, Navigation.findNavController(home, R.id.nav_host).currentDestination?.id)
    }

    @Test
    fun theUploadTabOpensTheEditor() {
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))

        home.requireViewById<View>(R.id.tab_upload).performClick()
        val editor = nextScreen()
        assertEquals(InstagramEditorActivity::class.java.name, editor.component?.className)
        assertEquals(false, Robolectric.buildActivity(InstagramEditorActivity::class.java, editor).setup().get().isFinishing)
    }
}
