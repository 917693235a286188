/*
 * Read-only holder for a localized title, description, button text and page identifier plus a home
 * link; there are no setters, so each getter returns whatever its field holds, which is null
 * unless it was filled from outside these methods.
 */
package am.planogr.corelib.model;

public class InstagramLoginPageNotAvailableSettings {

    private LocalizedMessage title;

    private LocalizedMessage description;

    private LocalizedMessage buttonText;

    private LocalizedMessage pageNotAvailableIdentifier;

    private String instagramHomeLink;

    public LocalizedMessage getTitle() {
        return title;
    }

    public LocalizedMessage getDescription() {
        return description;
    }

    public LocalizedMessage getButtonText() {
        return buttonText;
    }

    public LocalizedMessage getPageNotAvailableIdentifier() {
        return pageNotAvailableIdentifier;
    }

    public String getInstagramHomeLink() {
        return instagramHomeLink;
    }
}
