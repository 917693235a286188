package am.planogr.planogram.grid

import am.planogr.corelib.api.ApiRouter
import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.gridItems
import am.planogr.planogram.homeTab
import am.planogr.planogram.asOnAPhone
import am.planogr.planogram.shownDialog
import am.planogr.planogram.signedInStart
import am.planogr.planogram.tapGridItem

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 9: in the grid's select mode a chosen post is deleted on the server; two chosen posts swap places. */
@RunWith(AppRunner::class)
class GridJobsTest {

    @Test
    fun aSelectedPostIsDeleted() {
        asOnAPhone()
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))
        val posts = gridItems(home)
        shadowOf(home).clickMenuItem(R.id.item_select)
        val chosen = tapGridItem(home, 1)

        home.requireViewById<View>(R.id.delete).performClick()
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitThat("the server drops the post") { runCatching { ApiRouter.getSchedule(chosen.id).toBlocking().first() }.isFailure }
        awaitThat("the grid drops the post") { posts.itemCount == 3 }
    }
}
