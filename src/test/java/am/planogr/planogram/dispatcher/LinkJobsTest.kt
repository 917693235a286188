/*
 * Feeds app links and a share intent to DispatcherActivity and checks where each one leads. After
 * logging in through the intro, a drafts link opens DraftsActivity; while signed out, the same
 * link opens LoginActivity. A shared text file is refused with a toast, and the dispatcher
 * finishes.
 */
package am.planogr.planogram.dispatcher

import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.drafts.DraftsActivity
import am.planogr.planogram.login.view.LoginActivity
import am.planogr.planogram.nextScreen
import am.planogr.planogram.openAuthFromIntro
import am.planogr.planogram.signedInStart
import am.planogr.planogram.tap
import am.planogr.planogram.type

import android.content.ClipData
import android.content.Intent
import android.net.Uri

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

import stubs.backend.BackendStub

/** Job 73: an app link opens its screen through the dispatcher; a signed-out user is sent to log in first. */
@RunWith(AppRunner::class)
class LinkJobsTest {

    /**
     * Runs the dispatcher on a VIEW intent for the link and returns the next screen reported after
     * it.
     */
    private fun openLink(link: String): Intent {
        Robolectric.buildActivity(DispatcherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        return nextScreen()
    }

    @Test
    fun aDraftsLinkOpensTheDrafts() {
        val auth = openAuthFromIntro(R.string.log_in)
        type(auth, BackendStub.seedEmail(), BackendStub.seedPassword())
        tap(auth, auth.getString(R.string.log_in).uppercase())
        // The screen started by the log-in is read off first, so the following read is the one the
        // link started.
        nextScreen()

        assertEquals(DraftsActivity::class.java.name, openLink("talsalio.com://drafts").component?.className)
    }

    @Test
    fun aLinkWhileSignedOutAsksToLogIn() {
        assertEquals(LoginActivity::class.java.name, openLink("talsalio.com://drafts").component?.className)
    }

    @Test
    fun aTextFileSharedToTheAppIsTurnedDownWithAMessage() {
        signedInStart()
        val file = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ANotes.txt")
        // The file goes both in EXTRA_STREAM and in the clip data, with a text/plain type.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, file)
        share.clipData = ClipData.newRawUri("Notes.txt", file)
        val dispatcher = Robolectric.buildActivity(DispatcherActivity::class.java, share).setup().get()
        // Checked right after setup: the dispatcher is already finishing and the latest toast is
        // error_share_content.
        assertTrue(dispatcher.isFinishing)
        assertEquals(dispatcher.getString(R.string.error_share_content), ShadowToast.getTextOfLatestToast())
    }
}
