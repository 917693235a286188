/*
 * Robolectric tests, run under AppRunner, that start screens directly with
 * Robolectric.buildActivity instead of through navigation. The tutorial test checks its visible
 * text, its video source, and that the log-in button starts LoginActivity. The test-screen test
 * checks that the OK button is disabled for an empty user ID and enabled once the ID is 42.
 */
package am.planogr.planogram

import am.planogr.planogram.login.view.LoginActivity
import am.planogr.planogram.tutorial.TutorialActivity
import am.planogr.planogram.utils.TestActivity

import android.view.View
import android.widget.EditText
import android.widget.VideoView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Screens that nothing in the app starts (the old tutorial, the test screen) open when launched directly. */
@RunWith(AppRunner::class)
class DirectLaunchTest {

    @Test
    fun theOldTutorialOpensWithItsVideoAndLeadsToLogIn() {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val text = AppStart.visibleText(tutorial)
        assertTrue(text, tutorial.getString(R.string.create_account) in text && tutorial.getString(R.string.log_in) in text)

        // The drag-and-drop page plays the app's own video.
        val video = tutorial.requireViewById<VideoView>(R.id.video_drag_and_drop)
        // The video URI is expected to end with the raw resource's integer ID. The next line reads
        // one byte to show that the resource exists and is not empty.
        assertTrue(shadowOf(video).videoURIString.endsWith("/" + R.raw.tutorial_drag_and_drop))
        assertTrue(tutorial.resources.openRawResource(R.raw.tutorial_drag_and_drop).use { it.read() } != -1)

        tutorial.requireViewById<View>(R.id.button_log_in).performClick()
        // The click must have queued an activity start whose component is LoginActivity.
        assertEquals(LoginActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun theTestScreenOpensAndTakesAUserId() {
        val screen = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val ok = screen.requireViewById<View>(R.id.button_ok)
        val id = screen.requireViewById<EditText>(R.id.input_user_id)
        id.setText("")
        assertFalse(ok.isEnabled)
        id.setText("42")
        assertTrue(ok.isEnabled)
    }
}
