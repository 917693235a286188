/*
 * Model with one balance value, read as 0 when absent.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.Expose;

public class ReferralBalance extends BaseModel {

    @Expose
    private Integer balance;

    public Integer getBalance() {
        return balance == null ? 0 : balance;
    }
}
