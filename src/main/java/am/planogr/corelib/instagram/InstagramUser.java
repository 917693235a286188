/*
 * Mutable holder of one user's profile fields and access token, all starting null.
 */
package am.planogr.corelib.instagram;

public class InstagramUser {
    public String id;
    public String username;
    public String fullName;
    public String profilePicture;
    public String accessToken;

    public InstagramUser() {

    }
}
