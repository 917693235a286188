/*
 * Validates the three password fields the view supplies and, when all pass, asks the repository to
 * change the password, routing success and failure back to the view around a blocking progress
 * dialog. A second flow requests a reset email for the signed-in user's address and closes the
 * view once the user acknowledges the success dialog. Every request subscription is held in one
 * CompositeSubscription that onViewRemoved unsubscribes.
 */
package am.planogr.planogram.profile.changepassword.presenter;

import am.planogr.corelib.constants.ApiConstants;
import am.planogr.planogram.R;
import am.planogr.planogram.profile.changepassword.ChangePasswordMvp;
import am.planogr.planogram.utils.AppUtils;

import rx.subscriptions.CompositeSubscription;

public class ChangePasswordPresenter implements ChangePasswordMvp.Presenter {

    /**
     * Request ids handed to showError, which passes them back through onErrorOkSelected to tell
     * which flow failed.
     */
    private static final int ID_ERROR_CHANGE_PASSWORD = 0;
    private static final int ID_ERROR_FORGOT_PASSWORD = 1;

    private ChangePasswordMvp.View view;
    private ChangePasswordMvp.Repository repository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public ChangePasswordPresenter(ChangePasswordMvp.View view,
                             ChangePasswordMvp.Repository repository) {
        this.view = view;
        this.repository = repository;
    }


    @Override
    public void changePassword() {
        view.hideKeyboard();

        String currentPassword = view.getCurrentPassword();
        String newPassword = view.getNewPassword();
        String newPasswordConfirmation = view.getNewPasswordConfirmation();

        // Validation errors are shown on the fields themselves, so neither the request nor the
        // progress dialog is started.
        if (!validateInput(currentPassword, newPassword, newPasswordConfirmation)) {
            return;
        }

        view.showProgress(R.string.change_password_progress);
        compositeSubscription.add(repository.changePassword(currentPassword, newPassword)
        .subscribe(passwordChanged -> {
            view.hideProgress();
            view.onPasswordChangeSuccess();
        }, throwable -> {
            view.hideProgress();
            view.showError(ID_ERROR_CHANGE_PASSWORD, R.string.change_password_error_message);
        }));

    }

    /**
     * Runs all three checks without stopping at the first failure, so every bad field gets its
     * message in one pass. The confirmation message depends on why it failed: an empty value or
     * one shorter than the minimum gives the generic confirmation error, while a long-enough value
     * that differs from the new password gives the mismatch error.
     */
    private boolean validateInput(String currentPassword, String newPassword, String confirmation) {
        boolean valid = true;

        if (!isCurrentPasswordValid(currentPassword)) {
            view.showCurrentPasswordValidationError(R.string.change_password_error_current_password);
            valid = false;
        }

        if (!isNewPasswordValid(newPassword)) {
            view.showNewPasswordValidationError(R.string.change_password_error_new_password);
            valid = false;
        }

        if (!isNewPasswordConfirmationValid(newPassword, confirmation)) {
            if (AppUtils.isEmpty(confirmation) || confirmation.length() < ApiConstants.PASSWORD_MIN_LENGTH) {
                view.showNewPasswordConfirmationValidationError(R.string.change_password_error_new_password_confirmation);
            } else {
                view.showNewPasswordConfirmationValidationError(R.string.change_password_error_password_mismatch);
            }
            valid = false;
        }

        return valid;
    }

    @Override
    public boolean isCurrentPasswordValid(String password) {
        return !AppUtils.isEmpty(password);
    }

    @Override
    public boolean isNewPasswordValid(String password) {
        // The && short-circuit means length() is only reached for values that isEmpty has
        // accepted.
        return !AppUtils.isEmpty(password) && password.length() >= ApiConstants.PASSWORD_MIN_LENGTH;
    }

    @Override
    public boolean isNewPasswordConfirmationValid(String password, String confirmation) {
        return !AppUtils.isEmpty(confirmation)
                && confirmation.length() >= ApiConstants.PASSWORD_MIN_LENGTH
                && confirmation.equals(password);
    }

    @Override
    public void onForgotPasswordTapped() {
        view.showProgress(R.string.forgot_password_progress);

        // The email comes from the repository's current user, not from the view, and is read again
        // on success for the message.
        compositeSubscription.add(repository.sendResetEmail(repository.getUser().getEmail()).subscribe(_void -> {
            view.hideProgress();
            view.showForgotPasswordSuccess(repository.getUser().getEmail());
        }, throwable -> {
            view.hideProgress();
            view.showError(ID_ERROR_FORGOT_PASSWORD, R.string.forgot_password_error);
        }));
    }

    @Override
    public void onForgotPasswordSuccessAcknowledged() {
        view.close();
    }

    @Override
    public void onViewAdded() {
        String email = repository.getUser().getEmail();
        view.setEmail(email);
    }

    @Override
    public void onViewRemoved() {
        // Unsubscribing cancels pending change or reset requests so their callbacks no longer
        // reach the view.
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onMessagePositiveSelected(int requestId) {

    }

    @Override
    public void onMessageNegativeSelected(int requestId) {

    }

    @Override
    public void onErrorOkSelected(int requestId) {
    }
}
