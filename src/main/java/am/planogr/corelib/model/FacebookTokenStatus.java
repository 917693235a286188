/*
 * Holds whether a Facebook token is valid, which Gson reads from the "valid" key.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.SerializedName;

public class FacebookTokenStatus {
    @SerializedName("valid")
    public boolean isValid;

    public boolean isValid() {
        return isValid;
    }
}
