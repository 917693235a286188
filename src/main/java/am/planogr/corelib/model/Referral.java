/*
 * Referral record whose getters give 0 for a missing amount and, for a missing creation date, a
 * new Date of the current time on each call.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class Referral extends BaseModel {

    @Expose
    private Double amount;

    @Expose
    private Date createdAt;

    public Double getAmount() {
        return amount == null ? 0d : amount;
    }

    public Date getCreatedAt() {
        return createdAt == null ? new Date() : createdAt;
    }

}
