/*
 * Reads the shared content provider's user row the way another app would, through the content
 * resolver. A signed-in start must make the row carry the user, and without a sign-in the row's
 * data is null.
 */
package am.planogr.planogram.provider

import am.planogr.planogram.AppRunner
import am.planogr.planogram.signedInStart
import am.planogr.planogram.utils.extensions.decode

import android.net.Uri

import com.google.gson.JsonParser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

import stubs.backend.BackendStub

/** Job 75: a companion app reads the logged-in user from the app's shared content provider. */
@RunWith(AppRunner::class)
class ProviderJobsTest {

    /**
     * Queries the provider's user URI and returns the data column of the first row; the query's
     * result is asserted non-null with !!.
     */
    private fun sharedUser(): String? {
        val uri = Uri.parse("content://com.talsalio.android.content.shared_provider/user")
        RuntimeEnvironment.getApplication().contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            return it.getString(it.getColumnIndexOrThrow("data"))
        }
    }

    @Test
    fun aCompanionAppReadsTheLoggedInUser() {
        signedInStart()
        // The stored value is passed through the app's decode extension and then parsed as a JSON
        // object whose email must match the seeded account.
        val user = JsonParser.parseString(sharedUser()!!.decode()).asJsonObject
        assertEquals(BackendStub.seedEmail(), user["email"].asString)
    }

    @Test
    fun noUserIsSharedBeforeLogIn() {
        // With no sign-in, the data column reads as null.
        assertNull(sharedUser())
    }
}
