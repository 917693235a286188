/*
 * Defines the contract for the change-email screen. The presenter reads the email and password
 * from the view, validates them, and reports back through validation errors, error dialogs, a
 * success callback or close. The repository supplies the current user, submits the email change
 * with the password, and sends a password-reset email.
 */
package am.planogr.planogram.profile.changeemail;

import am.planogr.corelib.model.User;
import am.planogr.planogram.BaseMvp;

import android.content.Context;

import rx.Observable;

public interface ChangeEmailMvp {
    interface View extends BaseMvp.BaseView {
        Context getContext();

        void setEmail(String email);

        String getEmail();

        String getPassword();

        void showEmailValidationError(int messageResId);

        void showPasswordValidationError(int messageResId);

        /**
         * Receives the email returned by the server after a successful change, not the typed text.
         */
        void onEmailChanged(String newEmail);

        void showForgotPasswordSuccess(String email);

        void close();

        /**
         * Overload taking ready-made strings, for messages built from a server error body.
         */
        void showError(int id, String title, String message);
    }

    interface Presenter extends BaseMvp.LifeCyclePresenter {
        void changeEmail();

        void onForgotPasswordTapped();

        void onForgotPasswordSuccessAcknowledged();

        boolean isEmailValid(String email);

        boolean isPasswordValid(String password);
    }

    interface Repository {
        User getUser();

        Observable<User> changeEmail(String email, String password);

        Observable<Void> sendResetEmail(String email);
    }
}
