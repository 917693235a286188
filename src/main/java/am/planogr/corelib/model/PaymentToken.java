/*
 * Model exposing a single token string read through the @Expose field.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.Expose;

public class PaymentToken extends BaseModel {
    @Expose
    private String token;

    public String getToken() {
        return token;
    }
}
