/*
 * Gathers ids, the account name, the device GUID, a Facebook event name and notification strings
 * through setters only. No getters exist, so only code that reads the fields directly gets the
 * values.
 */
package am.planogr.corelib.model;

import java.util.List;

/**
 * Device and account details sent to support on request.
 */
public class Diagnostics {
    private String pgId, email, igAccountName, deviceGuid, facebookEvent;
    private List<String> notifications;

    public void setPgId(String pgId) {
        this.pgId = pgId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIgAccountName(String igAccountName) {
        this.igAccountName = igAccountName;
    }

    public void setDeviceGuid(String deviceGuid) {
        this.deviceGuid = deviceGuid;
    }

    public void setNotifications(List<String> notifications) {
        this.notifications = notifications;
    }

    public void setFacebookEvent(String facebookEvent) {
        this.facebookEvent = facebookEvent;
    }
}
