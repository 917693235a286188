/*
 * Plain holder for a plan's expiry state as an expired flag, a remaining day count and an expiry
 * string, with nothing linking the three.
 */
package am.planogr.corelib.model;

public class PlanStatus {
    private boolean isExpired;
    private int remainingDaysInPlan;
    /**
     * Held as a String rather than a Date; no parsing happens here.
     */
    private String expiredAt;

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public int getRemainingDaysInPlan() {
        return remainingDaysInPlan;
    }

    public void setRemainingDaysInPlan(int remainingDaysInPlan) {
        this.remainingDaysInPlan = remainingDaysInPlan;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }
}
