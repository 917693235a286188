/*
 * Pairs a failure category with the throwable behind it; both getters substitute defaults, UNKNOWN
 * for a null type and a newly created Throwable for a null cause, so callers never receive null.
 */
package am.planogr.corelib.model;

public class Failure {

    public enum FailType {
        IO_ERROR,
        DECODING_ERROR,
        NETWORK_DENIED,
        OUT_OF_MEMORY,
        NULL_VALUE,
        UNKNOWN,
        UNAUTHORIZED,
        NO_PERMISSIONS
    }

    private final FailType type;
    private final Throwable cause;

    public Failure(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public FailType getType() {
        return type == null ? FailType.UNKNOWN : type;
    }

    public Throwable getCause() {
        return cause == null ? new Throwable() : cause;
    }
}
