/*
 * Kermit Logger that writes to Android logcat. log() turns the Severity into a Log priority and
 * prints the message, then the throwable's text as a second entry with the same priority and tag.
 * Each of v, d, i, w and e goes through LogInstrumentation, while wtf calls Log.wtf directly.
 */
package co.touchlab.kermit

import android.util.Log
import com.newrelic.agent.android.instrumentation.LogInstrumentation

public class LogcatLogger : Logger() {

    /**
     * This when has no else branch, so it must cover every Severity value.
     */
    private fun getSeverity(severity: Severity): Int {
        return when (severity) {
            Severity.Verbose -> android.util.Log.VERBOSE
            Severity.Debug -> android.util.Log.DEBUG
            Severity.Info -> android.util.Log.INFO
            Severity.Warn -> android.util.Log.WARN
            Severity.Error -> android.util.Log.ERROR
            Severity.Assert -> android.util.Log.ASSERT
        }
    }

    override fun log(severity: Severity, message: String, tag:String, throwable: Throwable?) {
        android.util.Log.println(getSeverity(severity), tag, message)
        if (throwable != null) {
            // The throwable goes out as a separate entry, converted to text on each call.
            android.util.Log.println(getSeverity(severity), tag, PlatformThrowableStringProvider().getThrowableString(throwable))
        }
    }

    /**
     * Kermit passes the message first, but these log calls take the tag first, so the arguments
     * are swapped.
     */
    override fun v(message: String, tag: String, throwable: Throwable?) { LogInstrumentation.v(tag, message, throwable) }
    override fun d(message: String, tag: String, throwable: Throwable?) { LogInstrumentation.d(tag, message, throwable) }

    override fun i(message: String, tag: String, throwable: Throwable?) { LogInstrumentation.i(tag, message, throwable) }

    override fun w(message: String, tag: String, throwable: Throwable?) { LogInstrumentation.w(tag, message, throwable) }

    override fun e(message: String, tag: String, throwable: Throwable?) { LogInstrumentation.e(tag, message, throwable) }
    override fun wtf(message: String, tag: String, throwable: Throwable?) { Log.wtf(tag, message, throwable) }
}
