package am.planogr.corelib.model;

/**
 * A text the server sends for the user's language.
 */
public class LocalizedMessage {
    private String text;

    public String getText() {
        return text;
    }
}
