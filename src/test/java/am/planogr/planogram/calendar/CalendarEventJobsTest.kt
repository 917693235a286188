/*
 * Publishes a calendar event dated today, then opens it from the calendar tab's event list through
 * the row's learn-more button, and checks the event page. The web view must load the event's
 * address, built from the id publishEvent returned. The call-to-action button must carry the text
 * given when publishing, and it must open the given link in WebActivity.
 */
package am.planogr.planogram.calendar

import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.backend
import am.planogr.planogram.calendar.views.funnel.CalendarEventFunnelView
import am.planogr.planogram.homeTab
import am.planogr.planogram.nextScreen
import am.planogr.planogram.rowWithText
import am.planogr.planogram.signedInStart
import am.planogr.planogram.web.WebActivity

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import java.time.LocalDate
import java.time.ZoneOffset

/** Job 15: a trend of the calendar opens its event page, whose call to action leads on. */
@RunWith(AppRunner::class)
class CalendarEventJobsTest {

    /**
     * Set by openTrendPage before any test reads it; it holds the id publishEvent returned, which
     * ends the expected event address.
     */
    private lateinit var event: String

    /** Today's calendar of a signed-in user shows a published trend; its "learn more" opens the event page. */
    private fun openTrendPage(): Activity {
        // The event is published before sign-in and dated today in UTC, so the calendar Home loads
        // at start can already list it.
        event = backend().publishEvent(LocalDate.now(ZoneOffset.UTC), "Plant a tree week", "awareness", "Join the challenge",
            "https://www.social-planner.example/challenge")
        val home = signedInStart()
        homeTab(home)
        home.requireViewById<View>(R.id.tab_calendar).performClick()
        rowWithText(home, R.id.event_list, "Plant a tree week").requireViewById<View>(R.id.learn_more).performClick()
        val opened = nextScreen()
        assertEquals(CalendarEventFunnelView::class.java.name, opened.component?.className)
        return Robolectric.buildActivity(CalendarEventFunnelView::class.java, opened).setup().get()
    }

    @Test
    fun aTrendOpensItsPageAndItsCallToAction() {
        val page = openTrendPage()
        // The address the web view last loaded must be the calendar event URL ending in the
        // published id.
        assertEquals("https://calendar.example/event/$event", shadowOf(page.requireViewById<WebView>(R.id.webview)).lastLoadedUrl)
        val cta = page.requireViewById<TextView>(R.id.confirm)
        assertEquals("Join the challenge", cta.text.toString())

        cta.performClick()
        val next = nextScreen()
        assertEquals(WebActivity::class.java.name, next.component?.className)
        assertEquals("https://www.social-planner.example/challenge", next.getStringExtra("url"))
    }
}
