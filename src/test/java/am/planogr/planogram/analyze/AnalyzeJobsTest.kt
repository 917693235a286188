package am.planogr.planogram.analyze

import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.homeTab
import am.planogr.planogram.signedInStart

import android.view.View
import android.widget.TextView

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

/** Job 49: the analyze tab checks the account's requirements, then its audience tab shows the account's insights. */
@RunWith(AppRunner::class)
class AnalyzeJobsTest {

    @Test
    fun theAnalyzeTabShowsTheAccountsFollowers() {
        val home = signedInStart()
        homeTab(home)
        home.requireViewById<View>(R.id.tab_analyze).performClick()

        // The seeded account is a business account on a trial plan (not free), so the insights open.
        val end = System.currentTimeMillis() + 20_000
        while (home.findViewById<TextView>(R.id.followers_end)?.text.isNullOrEmpty()) {
            assertTrue("waited for the audience insights", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // The account's 120 followers, from the stand-in's analytics.
        val followers = home.requireViewById<TextView>(R.id.followers_end).text.toString()
        assertTrue(followers, followers.matches(Regex("120([.,]0+)?")))
    }
}
