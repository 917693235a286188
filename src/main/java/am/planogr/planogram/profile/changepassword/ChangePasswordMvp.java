/*
 * Defines the contract for the change-password screen. The view supplies field text and shows
 * errors. The presenter validates that text and drives the requests. The repository supplies the
 * signed-in user and performs the network calls as Observables.
 */
package am.planogr.planogram.profile.changepassword;

import am.planogr.corelib.model.User;
import am.planogr.planogram.BaseMvp;

import rx.Observable;

public interface ChangePasswordMvp {

    interface Repository {
        User getUser();
        /**
         * In the shown repository this emits true once the server accepts the change, and failures
         * arrive through the Observable's error path.
         */
        Observable<Boolean> changePassword(String currentPassword, String newPassword);
        Observable<Void> sendResetEmail(String email);
    }

    interface Presenter extends BaseMvp.LifeCyclePresenter {
        void changePassword();
        boolean isCurrentPasswordValid(String password);
        boolean isNewPasswordValid(String password);
        boolean isNewPasswordConfirmationValid(String password, String confirmation);
        void onForgotPasswordTapped();
        void onForgotPasswordSuccessAcknowledged();
    }

    interface View extends BaseMvp.BaseView {
        String getCurrentPassword();
        String getNewPassword();
        String getNewPasswordConfirmation();
        void setEmail(String email);
        void showCurrentPasswordValidationError(int error);
        void showNewPasswordValidationError(int error);
        void showNewPasswordConfirmationValidationError(int error);
        void onPasswordChangeSuccess();
        void showForgotPasswordSuccess(String email);
        void close();
    }
}
