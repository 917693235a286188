/*
 * Forwards app monitoring calls to the Embrace SDK singleton: startup, timed moments, errors and
 * warnings, breadcrumbs, and user identity. Each public method first checks the Embrace flag in
 * the server settings held by SharedPreferencesManager, and does nothing when it is off. The class
 * keeps no state of its own, so all gating depends on that stored setting.
 */
package am.planogr.planogram.manager;

import am.planogr.corelib.manager.SharedPreferencesManager;

import android.app.Application;

import io.embrace.android.embracesdk.Embrace;

import java.util.Locale;
import java.util.Map;

public class EmbraceManager {


    /**
     * Reads the flag again on every call rather than caching it, so the gate follows whatever
     * server settings are stored at that moment.
     */
    public static boolean isEnabled() {
        return SharedPreferencesManager.getInstance().getServerSettings().isEmbraceEnabled();
    }

    public static void init(Application application) {
        if (isEnabled()) {
            Embrace.getInstance().start(application);
        }
    }

    public static void startMoment(String identifier) {
        if (isEnabled()) {
            Embrace.getInstance().startEvent(identifier);
        }
    }


    public static void startMoment(String identifier, String subIdentifier) {
        if (isEnabled()) {
            Embrace.getInstance().startEvent(identifier, subIdentifier);
        }
    }

    public static void startMoment(String identifier, String subIdentifier, Map<String, Object> properties) {
        if (isEnabled()) {
            Embrace.getInstance().startEvent(identifier, subIdentifier, false, properties);
        }
    }


    public static void endMoment(String identifier) {
        if (isEnabled()) {
            Embrace.getInstance().endEvent(identifier);
        }
    }

    public static void endMoment(String identifier, String subIdentifier) {
        if (isEnabled()) {
            Embrace.getInstance().endEvent(identifier, subIdentifier);
        }
    }

    public static void logError(String errorMessage) {
        if (isEnabled()) {
            Embrace.getInstance().logError(errorMessage);
        }
    }

    /**
     * Delegates with details set to false, so a non-critical message becomes a warning logged with
     * that flag off.
     */
    public static void logError(String message, boolean critical) {
        logError(message, critical, false);
    }

    /**
     * Critical messages go to logError with a fixed true flag, and details is ignored.
     * Non-critical ones go to logWarning with details passed through. Either way a breadcrumb
     * records the message and the critical flag, so critical false gives a breadcrumb ending in "|
     * false".
     */
    public static void logError(String message, boolean critical, boolean details) {
        if (!isEnabled()) {
            return;
        }
        String tag = "";

        String logTag = String.format(Locale.getDefault(), "[%s] %s", tag, message);
        if (critical) {
            Embrace.getInstance().logError(logTag, null, true);
        } else {
            Embrace.getInstance().logWarning(logTag, null, details);
        }
        Embrace.getInstance().logBreadcrumb(String.format(Locale.getDefault(), "Exception: [%s] %s | %b", tag, message, critical));
    }

    /**
     * Only writes a prefixed breadcrumb; no separate analytics event is sent from here.
     */
    public static void logGAEvent(String message) {
        if (isEnabled()) {
            Embrace.getInstance().logBreadcrumb(String.format(Locale.getDefault(), "Event: [Google Analytics] %s", message));
        }
    }

    /**
     * Values passed while the flag is off are dropped, not kept, so they must be set again if it
     * is turned on later.
     */
    public static void setUserEmail(String email) {
        if (isEnabled()) {
            Embrace.getInstance().setUserEmail(email);
        }
    }

    public static void setUserIdentifier(String identifier) {
        if (isEnabled()) {
            Embrace.getInstance().setUserIdentifier(identifier);
        }
    }

    public static void setUserName(String name) {
        if (isEnabled()) {
            Embrace.getInstance().setUsername(name);
        }
    }
}
