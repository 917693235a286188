/*
 * Logging helpers routed through LogInstrumentation; the overloads without a tag use the fixed tag
 * AndroidInstagram.
 */
package am.planogr.corelib.instagram.util;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

public class Debug {
    private static final String TAG = "AndroidInstagram";

    public static void i(String tag, String msg) {
        LogInstrumentation.i(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        LogInstrumentation.e(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg, Exception e) {
        LogInstrumentation.e(tag, msg);
        // The stack trace goes to standard error through printStackTrace, not into the tagged log
        // message.
        e.printStackTrace();
    }
}
