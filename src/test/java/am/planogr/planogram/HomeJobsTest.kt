package am.planogr.planogram

import android.view.View

import androidx.navigation.Navigation

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

/** Job 8: the home screen's bottom bar switches between the tabs of the account's planner. */
@RunWith(AppRunner::class)
class HomeJobsTest {

    @Test
    fun theCalendarTabOpensTheCalendar() {
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))

        home.requireViewById<View>(R.id.tab_calendar).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(R.id.calendar, Navigation.findNavController(home, R.id.nav_host).currentDestination?.id)
    }
}
