/*
 * Turns an HTTP error response into an exception with a title and description, read from the
 * body's "error" object and its "title" and "message" strings. Any other throwable gives null.
 */
package am.planogr.corelib.model

import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.adapter.rxjava.HttpException

open class InstagramImportException(val title: String, val description: String) : Throwable()

fun Throwable.asImportException(): InstagramImportException? {
    try {
        if (this is HttpException) {
            val errorBody = response()!!.errorBody()!!.string()
            val json = JSONObject(errorBody).getJSONObject("error")
            val title = json.getString("title")
            val description = json.getString("message")
            return InstagramImportException(title, description)
        }
    } catch (e: JSONException) {}
    catch (e: IOException) {}
    /**
     * Also reached when reading the body fails or its JSON lacks the expected object or keys.
     */
    return null
}
