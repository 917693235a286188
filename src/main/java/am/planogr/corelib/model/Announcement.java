package am.planogr.corelib.model;

/**
 * A message the server asks the app to show once, with an optional action button.
 */
public class Announcement {
    private String id, title, description, secondDescription, buttonText, buttonLink;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSecondDescription() {
        return secondDescription;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonLink() {
        return buttonLink;
    }
}
