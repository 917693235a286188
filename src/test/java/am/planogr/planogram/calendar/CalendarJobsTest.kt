/*
 * Exercises the home screen's calendar tab: day selection, adding notes in their editor, the
 * calendar settings screen and the posted history. Views are found by walking the view tree.
 * Asynchronous content is awaited by idling the main looper in short slices until a view or row
 * appears, for up to 20 seconds. Screens the app starts are read with nextScreen and built by hand
 * with Robolectric, and an editor's result is passed back to Home with receiveResult. Settings
 * tests confirm and wait for the screen to finish before checking what a new settings screen
 * shows.
 */
package am.planogr.planogram.calendar

import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.model.Settings
import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.asOnAPhone
import am.planogr.planogram.awaitFinish
import am.planogr.planogram.awaitThat
import am.planogr.planogram.calendar.old.views.CalendarPostedActivity
import am.planogr.planogram.calendar.views.notes.CalendarNoteEditActivity
import am.planogr.planogram.calendar.views.settings.CalendarSettingsActivity
import am.planogr.planogram.homeTab
import am.planogr.planogram.nextScreen
import am.planogr.planogram.signedInStart
import am.planogr.planogram.signedInStartWithSettings

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit

/** Jobs 12, 13, 14, 16: the calendar tab of the home screen, its notes, settings and posted history. */
@RunWith(AppRunner::class)
class CalendarJobsTest {

    /**
     * The default argument signs in afresh, while tests that need special settings pass a Home
     * they started themselves; half a second of looper time lets the tab load first.
     */
    private fun openCalendar(home: Activity = signedInStart()): Activity {
        homeTab(home)
        home.requireViewById<View>(R.id.tab_calendar).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        return home
    }

    /**
     * Depth-first list of the view and all its descendants, root first; a view that is not a group
     * yields only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())

    /** Taps the day of this month in the calendar. */
    private fun tapDay(home: Activity, day: Int) {
        // Day labels are searched only inside the social view and must be enabled, shown and carry
        // exactly the day's number, e.g. day 5 matches the text "5"; first throws when no label
        // matches.
        val calendar = home.requireViewById<View>(R.id.social)
        views(calendar).filterIsInstance<TextView>()
            .first { it.id == R.id.day_of_month_label && it.isEnabled && it.text == day.toString() && it.isShown }
            .performClick()
    }

    /** Waits until the screen shows the view (fragments come in on the main looper). */
    private fun <T : View> shown(activity: Activity, id: Int): T {
        // A view counts only once it is attached to the window, so one found but not yet attached
        // is passed over until a later slice.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            activity.findViewById<T>(id)?.takeIf { it.isAttachedToWindow }?.let { return it }
            Thread.sleep(20)
        }
        // The failure names the id by its resource entry name, so a timed-out wait says which view
        // never came.
        throw AssertionError("no view ${activity.resources.getResourceEntryName(id)}")
    }

    /** Waits until the day's list shows a row holding the text. */
    private fun rowWith(home: Activity, text: String): View = rowOf(home.requireViewById(R.id.event_list), text)

    /** Waits until the list shows a row holding the text (any row for no text). */
    private fun rowOf(list: RecyclerView, text: String?): View {
        // Each pass idles the looper, then measures the list 1080 wide and at most 4000 tall and
        // lays it out, so the recycler binds rows for items that arrived; only its attached
        // children are searched.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { row -> text == null || views(row).any { it is TextView && text in it.text } }?.let { return it }
            Thread.sleep(20)
        }
        // The message gives the adapter's item count, which tells an empty list apart from one
        // whose rows lack the text.
        throw AssertionError("no row \"$text\" among ${list.adapter?.itemCount} items")
    }

    @Test
    fun theCalendarShowsTheDaysSchedules() {
        val home = openCalendar()
        // Days are reckoned in UTC. When tomorrow is the 1st it lies in the next month, and tapDay
        // only searches this month's grid, so the tap is skipped then.
        val tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1)
        if (tomorrow.dayOfMonth > 1) tapDay(home, tomorrow.dayOfMonth)
        // rowWith fails after 20 seconds if no row in event_list holds the text.
        val row = rowWith(home, "Morning coffee")
        assertTrue(row.isShown)
    }

    @Test
    fun aNoteAddedOnTheCalendarIsStoredWithItsColourAndRepeat() {
        val home = openCalendar()
        shadowOf(home).clickMenuItem(R.id.add_note)
        // The intent is kept so the editor's result can be handed back to Home with it at the end.
        val intent = nextScreen()
        assertEquals(CalendarNoteEditActivity::class.java.name, intent.component?.className)
        val edit = Robolectric.buildActivity(CalendarNoteEditActivity::class.java, intent).setup().get()

        val colours = edit.requireViewById<RecyclerView>(R.id.color_selection)
        // Waiting for any colour row first means the adapter has bound rows;
        // findViewHolderForAdapterPosition gives null for an unbound position and the !! below
        // would then throw.
        rowOf(colours, null)
        edit.requireViewById<TextView>(R.id.title_entry).text = "Plan the launch"
        colours.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        edit.requireViewById<View>(R.id.repeat_interval_selection).performClick()
        // The repeat choice brings up the data list, which shown waits for until it is attached;
        // the Daily row is picked from it.
        rowOf(shown(edit, R.id.data), "Daily").performClick()
        edit.requireViewById<View>(R.id.confirm).performClick()
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 seconds for the editor to finish after confirm; a timeout shows up as a
        // wrong result code in the next check.
        while (!edit.isFinishing && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // The editor was built on its own, so its result reaches Home only by being passed in by
        // hand with the same intent before the note is looked for.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null)

        val note = rowWith(home, "Plan the launch")
        // The colour tapped at position 1 must show as #4DB6AC on the row's category hint.
        assertEquals(Color.parseColor("#4DB6AC"), (note.requireViewById<View>(R.id.category_hint).background as ColorDrawable).color)
        // With a daily repeat the note must also be listed tomorrow, with the same skip when
        // tomorrow starts a new month.
        val tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1)
        if (tomorrow.dayOfMonth > 1) tapDay(home, tomorrow.dayOfMonth)
        rowWith(home, "Plan the launch")
    }

    @Test
    fun aNoteWithoutATitleIsNotSaved() {
        val home = openCalendar()
        shadowOf(home).clickMenuItem(R.id.add_note)
        val edit = Robolectric.buildActivity(CalendarNoteEditActivity::class.java, nextScreen()).setup().get()
        rowOf(edit.requireViewById(R.id.color_selection), null)

        // Confirming with an empty title must set the required error on the title layout and leave
        // the editor open.
        edit.requireViewById<View>(R.id.confirm).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(edit.getString(R.string.add_note_title_required_error),
            edit.requireViewById<TextInputLayout>(R.id.title_input_layout).error?.toString())
        assertEquals(false, edit.isFinishing)
    }

    /** Opens the calendar settings from the calendar's settings wheel and goes to the Global region's categories. */
    private fun openGlobalCategories(home: Activity): Activity {
        // Home's home menu item opens the calendar settings. The options list then leads to
        // calendar_settings_title and the regions list to Global; each list is awaited with shown
        // because it comes in later.
        shadowOf(home).clickMenuItem(android.R.id.home)
        val intent = nextScreen()
        assertEquals(CalendarSettingsActivity::class.java.name, intent.component?.className)
        val settings = Robolectric.buildActivity(CalendarSettingsActivity::class.java, intent).setup().get()
        rowOf(shown(settings, R.id.options), settings.getString(R.string.calendar_settings_title)).performClick()
        rowOf(shown(settings, R.id.regions), "Global").performClick()
        return settings
    }

    @Test
    fun aCalendarSettingChangedIsStored() {
        val home = openCalendar()
        val settings = openGlobalCategories(home)
        // Holidays starts enabled; the click turns it off.
        val holidays = rowOf(shown(settings, R.id.categories), "Holidays").requireViewById<CompoundButton>(R.id.enable)
        assertTrue(holidays.isChecked)
        holidays.performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // Going back from the categories brings up the confirm view; pressing it must finish the
        // settings screen with RESULT_OK.
        shadowOf(settings).clickMenuItem(android.R.id.home)
        shown<View>(settings, R.id.confirm).performClick()
        val end = System.currentTimeMillis() + 20_000
        while (!settings.isFinishing && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)

        // A new settings screen is built from a new intent, so the unchecked box it shows must
        // come from the stored setting and not from the first screen.
        val again = openGlobalCategories(home)
        assertEquals(false, rowOf(shown(again, R.id.categories), "Holidays").requireViewById<CompoundButton>(R.id.enable).isChecked)
    }

    /** Opens the calendar settings from the calendar's settings wheel and goes to the first day of the week. */
    private fun openFirstWeekday(home: Activity): Activity {
        shadowOf(home).clickMenuItem(android.R.id.home)
        // Unlike openGlobalCategories, this does not check which class the started intent names.
        val settings = Robolectric.buildActivity(CalendarSettingsActivity::class.java, nextScreen()).setup().get()
        rowOf(shown(settings, R.id.options), settings.getString(R.string.first_day_of_the_week)).performClick()
        return settings
    }

    /** Chooses Monday as the first day of the week and confirms it. */
    private fun chooseMondayAsFirstWeekday(home: Activity) {
        val settings = openFirstWeekday(home)
        // Monday is picked and the looper idled half a second before confirm; awaitFinish then
        // waits for the screen to close.
        rowOf(shown(settings, R.id.week_days), "Monday").performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        settings.requireViewById<View>(R.id.confirm).performClick()
        awaitFinish(settings)
    }

    @Test
    fun theFirstWeekdayChosenComesBackAfterAFreshLoad() {
        val home = openCalendar(signedInStartWithSettings("start_of_week_enabled" to true) { it.isStartOfWeekEnabled })
        chooseMondayAsFirstWeekday(home)

        // The next start loads the server's settings again.
        var loaded = false
        // onError rethrows, so a failing reload breaks the test; loaded is set only on success,
        // and awaitThat polls it.
        RestManager.getInstance().setupServerSettings(object : RestManager.Callback<Settings> {
            override fun onSuccess(data: Settings) { loaded = true }
            override fun onError(t: Throwable) = throw t
        })
        awaitThat("the settings loaded again") { loaded }
        // After the reload, the Monday row must still show its selection indicator.
        val monday = rowOf(shown(openFirstWeekday(home), R.id.week_days), "Monday")
        assertEquals(View.VISIBLE, monday.requireViewById<View>(R.id.selection_indicator).visibility)
    }

    @Test
    fun theFirstWeekdayChosenStaysShownAfterACategoryIsToggled() {
        val home = openCalendar(signedInStartWithSettings("start_of_week_enabled" to true) { it.isStartOfWeekEnabled })
        chooseMondayAsFirstWeekday(home)

        // The same settings screen: a category toggled, then back to the options and the first day of the week.
        val settings = openGlobalCategories(home)
        // Toggling a category in the same screen must not clear the first weekday chosen earlier.
        rowOf(shown(settings, R.id.categories), "Holidays").requireViewById<CompoundButton>(R.id.enable).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // The first back brings up confirm without pressing it; the second returns to the options
        // list.
        shadowOf(settings).clickMenuItem(android.R.id.home)
        shown<View>(settings, R.id.confirm)
        shadowOf(settings).clickMenuItem(android.R.id.home)
        rowOf(shown(settings, R.id.options), settings.getString(R.string.first_day_of_the_week)).performClick()
        val monday = rowOf(shown(settings, R.id.week_days), "Monday")
        assertEquals(View.VISIBLE, monday.requireViewById<View>(R.id.selection_indicator).visibility)
    }

    @Test
    fun todaysDayNumberStaysReadableWhileAnotherDayIsSelected() {
        val home = openCalendar()
        val today = LocalDate.now(ZoneOffset.UTC).dayOfMonth
        // Another day is selected: the 1st, or the 2nd when today is the 1st, so the tap never
        // lands on today.
        tapDay(home, if (today > 1) 1 else 2)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val cell = views(home.requireViewById(R.id.social)).filterIsInstance<TextView>()
            .first { it.id == R.id.day_of_month_label && it.isEnabled && it.text == today.toString() && it.isShown }
        // Today's label must not have a background colour equal to its text colour; the background
        // is read as a ColorDrawable.
        assertTrue((cell.background as ColorDrawable).color != cell.currentTextColor)
    }

    @Test
    fun thePostedHistoryListsAPostedSchedule() {
        asOnAPhone()
        val home = openCalendar()
        // The user posted one of the planned schedules earlier.
        val schedule = RestManager.api().getScheduleList(hashMapOf("order" to "scheduleDate")).toBlocking().first().items!!
            .first { it.caption == "New collection is here" }
        // The schedule with this caption is taken from the API's list ordered by scheduleDate and
        // marked posted through the API before the history opens; first throws if no schedule has
        // that caption.
        RestManager.api().markSchedulePosted(schedule.id, hashMapOf("posted" to "true")).toBlocking().first()

        // The scheduled_history menu item must open CalendarPostedActivity, whose list must then
        // show that caption.
        shadowOf(home).clickMenuItem(R.id.scheduled_history)
        val intent = nextScreen()
        assertEquals(CalendarPostedActivity::class.java.name, intent.component?.className)
        val history = Robolectric.buildActivity(CalendarPostedActivity::class.java, intent).setup().get()
        rowOf(history.requireViewById(R.id.my_recycler_view), "New collection is here")
    }
}
