package am.planogr.planogram.provider

import am.planogr.corelib.model.User
import am.planogr.planogram.utils.extensions.encode

import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TalsalioContentProvider : ContentProviderGenerator({ TalsalioContentManager.init(it) }) {
    private val PROVIDER_NAME: String = "com.talsalio.android.content.shared_provider"
    private val USER = 1

    private val sUriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(PROVIDER_NAME, "user", USER)
    }

    override fun query(uri: Uri, projection: Array<String>?,
                       selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        val matrixCursor = MatrixCursor(arrayOf("data"))
        // For any other URI, UriMatcher returns NO_MATCH and the cursor comes back with no rows.
        if (sUriMatcher.match(uri) == USER) {
            val user = TalsalioContentManager.getUser()
            // With no logged-in user the row is still added, holding null, so callers can tell "no
            // user" apart from an unmatched URI.
            val encoded = if (user == null) null else {
                val type = object : TypeToken<User>() {}.type
                // The user is turned into JSON by Gson, then passed through encode before it goes
                // into the data column.
                Gson().toJson(user, type).encode()
            }
            matrixCursor.newRow().add(encoded)
        }
        return matrixCursor
    }
}
