/*
 * Holds one status string; the class exposes no setter for it.
 */
package am.planogr.corelib.model;

public class StripeCustomer {
    private String status;

    public StripeCustomer() {
    }

    public String getStatus() {
        return status;
    }
}
