/*
 * A checked exception that carries an error type and a message, with the message also used as the
 * Throwable message.
 */
package am.planogr.corelib.instagram;

/**
 * An error Instagram reported in its answer's "meta" object.
 */
public class InstagramException extends Exception {
    private final String errorType;
    private final String errorMessage;

    public InstagramException(String errorType, String errorMessage) {
        // Passing errorMessage to super makes getMessage return the same text as getErrorMessage.
        super(errorMessage);
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
