/*
 * Holds the localized texts and the link for an announcement; setters take LocalizedMessage
 * objects, while the text getters return the resolved string through getText, so callers see plain
 * strings.
 */
package am.planogr.corelib.model;

public class IndustryLinkAnnouncement {

    private LocalizedMessage title;

    private LocalizedMessage description;

    private LocalizedMessage secondDescription;

    private LocalizedMessage buttonText;

    private String buttonLink;

    /**
     * Each text getter dereferences its message, so the matching setter must have supplied a
     * non-null message first; only buttonLink is returned exactly as stored.
     */
    public String getTitle() {
        return title.getText();
    }

    public void setTitle(LocalizedMessage title) {
        this.title = title;
    }

    public String getDescription() {
        return description.getText();
    }

    public void setDescription(LocalizedMessage description) {
        this.description = description;
    }

    public String getSecondDescription() {
        return secondDescription.getText();
    }

    public void setSecondDescription(LocalizedMessage secondDescription) {
        this.secondDescription = secondDescription;
    }

    public String getButtonText() {
        return buttonText.getText();
    }

    public void setButtonText(LocalizedMessage buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }

}
