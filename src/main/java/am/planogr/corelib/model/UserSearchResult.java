package am.planogr.corelib.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether an Instagram username exists, and whether that profile is private.
 */
public class UserSearchResult {
    private String username;
    private boolean exists;
    private Boolean success;
    @SerializedName("private")
    private Boolean isPrivate;

    public String getUsername() {
        return username;
    }

    public boolean exists() {
        return exists;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Boolean getPrivate() {
        return isPrivate;
    }
}
