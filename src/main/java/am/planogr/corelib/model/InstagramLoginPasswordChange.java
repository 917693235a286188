/*
 * Read-only settings holding localized texts for a normal state, an auto-redirect state and a
 * logged-in state, along with two links, a logged-in identifier string, a failure limit and an
 * auto-redirect switch. Getters only expose fields, and nothing here changes them after
 * construction.
 */
package am.planogr.corelib.model;

public class InstagramLoginPasswordChange {

    private LocalizedMessage title;

    private LocalizedMessage description;

    private LocalizedMessage autoRedirectDescription;

    private LocalizedMessage passwordError;

    private LocalizedMessage buttonText;

    private LocalizedMessage autoRedirectButtonText;

    /**
     * Defaults to 3 when no other value is set; the getter returns the field without clamping, so
     * zero or negative values pass through unchanged.
     */
    private int maxFailedCount = 3;

    /**
     * Defaults to false; shouldAutoRedirect returns it as stored.
     */
    private boolean autoRedirect = false;

    private String instagramHomeLink;

    private String changePasswordLink;

    private String loggedInIdentifier;

    private LocalizedMessage loggedInTitle;

    private LocalizedMessage loggedInDescription;

    public LocalizedMessage getTitle() {
        return title;
    }

    public LocalizedMessage getDescription() {
        return description;
    }

    public LocalizedMessage getAutoRedirectDescription() {
        return autoRedirectDescription;
    }

    public LocalizedMessage getButtonText() {
        return buttonText;
    }

    public LocalizedMessage getAutoRedirectButtonText() {
        return autoRedirectButtonText;
    }

    public int getMaxFailedCount() {
        return maxFailedCount;
    }

    public boolean shouldAutoRedirect() {
        return autoRedirect;
    }

    public LocalizedMessage getPasswordError() {
        return passwordError;
    }

    public String getInstagramHomeLink() {
        return instagramHomeLink;
    }

    public String getChangePasswordLink() {
        return changePasswordLink;
    }

    public String getLoggedInIdentifier() {
        return loggedInIdentifier;
    }

    public LocalizedMessage getLoggedInTitle() {
        return loggedInTitle;
    }

    public LocalizedMessage getLoggedInDescription() {
        return loggedInDescription;
    }
}
