package am.planogr.corelib.model;

/**
 * The field errors of a rejected form, such as a sign-up.
 */
public class ErrorModel {
    private Errors errors;

    public Errors getErrors() {
        return errors;
    }

    public static class Errors {
        private String email, plainPassword;

        public String getEmail() {
            return email;
        }

        public String getPlainPassword() {
            return plainPassword;
        }
    }
}
