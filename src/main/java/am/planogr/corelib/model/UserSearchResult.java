package am.planogr.corelib.model;

/**
 * Whether an Instagram username exists.
 */
public class UserSearchResult {
    private String username;
    private boolean exists;

    public String getUsername() {
        return username;
    }

    public boolean exists() {
        return exists;
    }
}
