/*
 * Sends analytics events to AppsFlyer, gated by the AppsFlyer settings inside the stored server
 * settings. init sets up the SDK when those settings allow it, links the Firebase push token for
 * uninstall tracking and applies the stop-tracking flag. trackEvent checks the same settings on
 * each call, applies the flag again and logs the event.
 */
package am.planogr.planogram.manager;

import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.settings.AppsFlyerSettings;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.TalsalioApplication;
import am.planogr.planogram.R;

import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EventManager {
    private static final String TAG = "EventManager";
    private static EventManager instance;

    private EventManager() {

    }

    /**
     * Each call runs initialize again even when the instance exists; the application is passed as
     * the conversion listener only if it implements that interface.
     */
    public static void init(Application application) {
        if (instance == null) {
            instance = new EventManager();
        }
        if (application instanceof AppsFlyerConversionListener) {
            instance.initialize(application, (AppsFlyerConversionListener) application);
        } else {
            instance.initialize(application, null);
        }
    }

    public static EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    private void initialize(Application context, AppsFlyerConversionListener conversionDataListener) {
        AppsFlyerSettings appsFlyerSettings = SharedPreferencesManager.getInstance().getServerSettings().getAppsFlyerSettings();
        // Missing or disabled settings skip the whole SDK setup, including the token link.
        if (appsFlyerSettings == null || appsFlyerSettings.getDisabled()) {
            return;
        }
        AppsFlyerLib.getInstance().init(context.getString(R.string.appsflyer_dev_key), conversionDataListener, context);
        AppsFlyerLib.getInstance().start(context);
        // The token arrives asynchronously and is passed on only on success; a failed token fetch
        // is ignored.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> AppsFlyerLib.getInstance().updateServerUninstallToken(context, token));
        setAppsFlyerStopTracking(appsFlyerSettings.getStopTracking());
    }

    private void setAppsFlyerStopTracking(boolean shouldStopTracking) {
        AppsFlyerLib.getInstance().stop(shouldStopTracking, TalsalioApplication.getAppContext());
    }

    public void trackEvent(String eventName, Map<String, Object> values) {
        AppsFlyerSettings appsFlyerSettings = SharedPreferencesManager.getInstance().getServerSettings().getAppsFlyerSettings();
        if (appsFlyerSettings == null || appsFlyerSettings.getDisabled()) {
            return;
        }
        // values must not be null, since its toString is called for this log line.
        Logger.i(TAG, String.format(Locale.getDefault(), "Sending Event: %s params: %s", eventName, values.toString()));
        // The settings are read on every call, so applying the flag here lets a changed
        // stop-tracking setting take effect without another init.
        setAppsFlyerStopTracking(appsFlyerSettings.getStopTracking());
        AppsFlyerLib.getInstance().logEvent(TalsalioApplication.getAppContext(), eventName, values);
    }

    public void trackEvent(String eventName) {
        Map<String, Object> values = new HashMap<>();
        trackEvent(eventName, values);
    }

    public void trackEvent(String eventName, String key, Object value) {
        Map<String, Object> values = new HashMap<>(1);
        values.put(key, value);
        trackEvent(eventName, values);
    }
}
