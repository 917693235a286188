/*
 * Application class that starts app-wide services and can report whether the app is showing in the
 * foreground. onCreate stores itself in a static field and initializes scheduling and
 * notifications. It then requests server settings through RestManager, and only when that request
 * succeeds does it activate Facebook app events, the event manager and the Firebase stat
 * destination; the TikTok SDK is initialized either way. WorkManager is configured with the
 * injected Hilt worker factory. The static getInstance and getAppContext read the field set in
 * onCreate, so before onCreate runs the first returns null and the second throws
 * NullPointerException.
 */
package am.planogr.planogram;

import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.Settings;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.manager.EventManager;
import am.planogr.planogram.manager.ScheduleManager;
import am.planogr.planogram.notification.NotificationManager;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.multidex.MultiDex;
import androidx.work.Configuration;

import com.appsflyer.AppsFlyerConversionListener;
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig;
import com.facebook.appevents.AppEventsLogger;
import com.talsalio.stats.StatTracker;

import dagger.hilt.android.HiltAndroidApp;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@HiltAndroidApp(Application.class)
public class TalsalioApplication extends Hilt_TalsalioApplication
        implements AppsFlyerConversionListener, Configuration.Provider {

    private final static String TAG = "TalsalioApplication";
    private static TalsalioApplication instance;

    @Inject
    HiltWorkerFactory workerFactory;

    @Override
    protected void attachBaseContext(Context base) {
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    /**
     * Three checks in order: a screen that is off gives false, a locked keyguard gives false, and
     * otherwise the result is true only when the top activity of the single most recent task
     * belongs to this package.
     */
    public static boolean isApplicationInFront(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Returns true even when the device is locked, only false when the screen turns off
            if (powerManager != null && !powerManager.isScreenOn()) {
                return false;
            }

            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // Not visible when locked
            if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()) {
                return false;
            }

            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);

                if (!taskInfo.isEmpty() && taskInfo.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (SecurityException e) {
            // A SecurityException from the system services is printed and the app is treated as
            // not in front.
            e.printStackTrace();
        }
        // Also reached when the activity manager is unavailable, when the task list is empty, or
        // when the top task belongs to another package.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i("Start-up", "TalsalioApplication - started");
        instance = this;
        ScheduleManager.initialize(this);
        NotificationManager.init(this);

        // onError is empty, so if the settings cannot be fetched the three follow-up
        // initializations are skipped.
        RestManager.getInstance().setupServerSettings(new RestManager.Callback<Settings>() {
            @Override
            public void onSuccess(Settings data) {
                AppEventsLogger.activateApp(TalsalioApplication.getInstance());
                EventManager.init(TalsalioApplication.getInstance());
                // The destination is enabled or disabled by the server flag in the returned
                // Settings.
                StatTracker.enableDestination("firebase_destination", data.isFirebaseEnabled());
            }

            @Override
            public void onError(Throwable throwable) { }
        });
        TikTokOpenApiFactory.init(new TikTokOpenConfig("TIKTOK_CLIENT_KEY"));
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static TalsalioApplication getInstance() {
        return instance;
    }

    /**
     * The conversion and attribution callbacks are empty, so any data delivered to them is
     * ignored.
     */
    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionDataMap) {}

    @Override
    public void onConversionDataFail(String s) {}

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionMap) {}

    @Override
    public void onAttributionFailure(String errorMessage) {}
}
