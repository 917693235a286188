package am.planogr.corelib.model;

/**
 * The user as changed by an update, with the token to use from now on.
 */
public class UserUpdateResponse {
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
