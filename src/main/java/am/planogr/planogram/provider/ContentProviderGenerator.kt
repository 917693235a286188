/*
 * A ContentProvider base class whose only job is a startup hook. Android creates registered
 * providers when the app process starts and calls onCreate, which hands the context to gen. Every
 * data operation throws, so a subclass must override each one it serves.
 */
package am.planogr.planogram.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

//this provides you with an onCreate Callback that is passed a context for you to do whatever you want
open class ContentProviderGenerator(private val gen: (Context) -> Unit) : ContentProvider() {
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        throw Exception("unimplemented")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw Exception("unimplemented")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        throw Exception("unimplemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw Exception("unimplemented")
    }

    override fun getType(uri: Uri): String? {
        throw Exception("unimplemented")
    }

    override fun onCreate(): Boolean {
        // The context is already set when Android calls onCreate. Returning true marks the
        // provider as loaded.
        gen(context!!)
        return true
    }
}
