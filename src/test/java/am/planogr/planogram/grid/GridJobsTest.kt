/*
 * Checks the grid's select mode against the stub backend. Each test signs in on a phone layout,
 * waits for the grid, enters select mode from the menu and taps items by position to choose them.
 * Deletion and swapping are then confirmed on the server side through the API or the backend's
 * stored order.
 */
package am.planogr.planogram.grid

import am.planogr.corelib.api.ApiRouter
import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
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
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

import stubs.backend.BackendStub

/** Job 9: in the grid's select mode a chosen post is deleted on the server; two chosen posts swap places. */
@RunWith(AppRunner::class)
class GridJobsTest {

    @Test
    fun aSelectedPostIsDeleted() {
        asOnAPhone()
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))
        // The list this returns is read again later, so the drop in its item count can be watched.
        val posts = gridItems(home)
        shadowOf(home).clickMenuItem(R.id.item_select)
        // The chosen item's schedule is kept so its id can be looked up on the server afterwards.
        val chosen = tapGridItem(home, 1)

        home.requireViewById<View>(R.id.delete).performClick()
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The lookup is expected to fail once the post is gone; runCatching turns that error into
        // the finishing condition.
        awaitThat("the server drops the post") { runCatching { ApiRouter.getSchedule(chosen.id).toBlocking().first() }.isFailure }
        // Three items are expected to remain once the deleted post has left the grid.
        awaitThat("the grid drops the post") { posts.itemCount == 3 }
    }

    /** With three or more unscheduled posts, the two chosen ones swap their stored places (the next load keeps them). */
    @Test
    fun twoSelectedPostsSwapTheirStoredPlaces() {
        asOnAPhone()
        backend().addPost(BackendStub.seedEmail(), "Flat lay", "image")
        // The two added posts make sure the grid has the three or more unscheduled posts that
        // swapping needs.
        backend().addPost(BackendStub.seedEmail(), "Studio light", "image")
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))
        gridItems(home)
        shadowOf(home).clickMenuItem(R.id.item_select)
        val (one, two) = tapGridItem(home, 0) to tapGridItem(home, 2)
        val (oneOrder, twoOrder) = one.sortOrder to two.sortOrder
        // If the two orders were equal, a swap could not be seen, so they must differ before the
        // swap.
        assertNotEquals(oneOrder, twoOrder)

        home.requireViewById<View>(R.id.swap).performClick()
        // Reads the stored order for an id; first throws if the id is missing, which fails the
        // test.
        val stored = { id: String -> backend().schedules(BackendStub.seedEmail()).first { it["id"] == id }["sortOrder"] }
        awaitThat("the server swaps their places") { stored(one.id) == twoOrder && stored(two.id) == oneOrder }
    }
}
