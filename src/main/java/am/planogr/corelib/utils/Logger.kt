package am.planogr.corelib.utils

import android.util.Log

object Logger {

    @JvmStatic
    fun d(tag: String?, message: String?) {
        Log.d(tag, message ?: "")
    }

    @JvmStatic
    fun i(tag: String?, message: String?) {
        Log.i(tag, message ?: "")
    }

    @JvmStatic
    fun w(tag: String?, message: String?) {
        Log.w(tag, message ?: "")
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, message: String?, throwable: Throwable? = null) {
        Log.e(tag, message ?: "", throwable)
    }
}
