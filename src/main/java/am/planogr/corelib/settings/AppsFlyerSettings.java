package am.planogr.corelib.settings;

/**
 * Server switches of the AppsFlyer attribution SDK.
 */
public class AppsFlyerSettings {
    private boolean disabled;
    private boolean stopTracking;

    public boolean getDisabled() {
        return disabled;
    }

    public boolean getStopTracking() {
        return stopTracking;
    }
}
