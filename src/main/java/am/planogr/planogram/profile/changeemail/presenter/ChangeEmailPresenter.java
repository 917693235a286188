/*
 * Presenter for a change-email screen. When attached, it copies the stored user's email into the
 * view. On submit it closes if the email is unchanged; otherwise it validates the inputs, calls
 * the repository and reports either the updated email or an error message parsed from the
 * response. Both asynchronous calls are added to one CompositeSubscription, which onViewRemoved
 * unsubscribes so that late results are not delivered. onViewAdded must run first, because the
 * change and reset paths both rely on originalEmail.
 */
package am.planogr.planogram.profile.changeemail.presenter;

import am.planogr.corelib.model.ErrorModel;
import am.planogr.corelib.model.User;
import am.planogr.planogram.R;
import am.planogr.planogram.profile.changeemail.ChangeEmailMvp;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.extensions.SocialAccountExtensions;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talsalio.stats.StatTracker;

import java.io.IOException;
import java.util.Collections;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.subscriptions.CompositeSubscription;

public class ChangeEmailPresenter implements ChangeEmailMvp.Presenter {
    /**
     * Request ids passed to showError, so the two error dialogs can be told apart in the error
     * callbacks.
     */
    private static final int ID_ERROR_CHANGE_EMAIL = 0;
    private static final int ID_ERROR_FORGOT_PASSWORD = 1;

    private ChangeEmailMvp.View view;
    private ChangeEmailMvp.Repository repository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Captured in onViewAdded and null before then; both the unchanged-email check and the reset
     * request use it.
     */
    private String originalEmail;

    public ChangeEmailPresenter(ChangeEmailMvp.View view, ChangeEmailMvp.Repository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void onViewAdded() {
        originalEmail = repository.getUser().getEmail();
        view.setEmail(originalEmail);
    }

    @Override
    public void onViewRemoved() {
        // An RxJava 1 CompositeSubscription stays unsubscribed after this call and cancels
        // anything added later, so this presenter cannot be reused once its view is removed.
        compositeSubscription.unsubscribe();
    }

    @Override
    public void changeEmail() {
        view.hideKeyboard();

        final String newEmail = view.getEmail();
        String password = view.getPassword();

        // This check runs before validation, so an unchanged email closes the screen even when the
        // password is blank.
        if (newEmail.equals(originalEmail)) {
            view.close();
            return;
        }

        if (!validateInputs(newEmail, password)) {
            return;
        }

        view.showProgress(R.string.change_email_progress);
        compositeSubscription.add(repository.changeEmail(newEmail, password)
                .subscribe(user -> {
                    view.hideProgress();
                    StatTracker.track("Profile | Update Profile", Collections.emptyList(), Collections.singletonList(SocialAccountExtensions.getProfileAttributes(user)));
                    view.onEmailChanged(user.getEmail());
                }, throwable -> {
                    view.hideProgress();
                    handleEmailChangeFailure(throwable, newEmail);
                }));
    }

    /**
     * Both checks always run, so both errors can show at once. For example, an invalid email with
     * an empty password marks both fields and returns false.
     */
    private boolean validateInputs(String email, String password) {
        boolean valid = true;

        if (!isEmailValid(email)) {
            valid = false;
            view.showEmailValidationError(R.string.change_email_validation_error);
        }

        if (!isPasswordValid(password)) {
            valid = false;
            view.showPasswordValidationError(R.string.change_email_password_validation_error);
        }

        return valid;
    }

    private void handleEmailChangeFailure(Throwable throwable, String newEmail) {
        String errorMsg = null;
        try {
            // The cast assumes an HTTP error. Any other throwable, such as a network IOException,
            // raises ClassCastException here, which the catch below handles.
            ResponseBody errBody = ((HttpException) throwable).response().errorBody();
            if (errBody != null) {
                String errBodyString = errBody.string();
                JsonObject element = new JsonParser().parse(errBodyString).getAsJsonObject();
                // A missing "errors" key throws NullPointerException, which leads to the
                // email-exists message. A JSON object is mapped to ErrorModel, and any other value
                // is read as a plain string.
                if (element.get("errors").isJsonObject()) {
                    //parse the model class if we get JsonObject
                    ErrorModel error = new Gson().fromJson(element, ErrorModel.class);
                    // If neither the email nor the plainPassword field is set, errorMsg stays null
                    // and the dialog is shown with a null message.
                    if (error.getErrors() != null) {
                        //capture the error message
                        if (!TextUtils.isEmpty(error.getErrors().getEmail())) {
                            errorMsg = String.format(view.getContext().getString(R.string.error_str_email_exists), newEmail);
                        } else if (!TextUtils.isEmpty(error.getErrors().getPlainPassword())) {
                            errorMsg = String.format(view.getContext().getString(R.string.error_str_password_too_short), newEmail);
                        }
                    }
                } else {
                    //parse and get the error message as plain string if we don't get JsonObject
                    errorMsg = element.get("errors").getAsString();
                }
            }
        } catch (IOException | IllegalStateException | NullPointerException | ClassCastException exception) {
            // A connection failure (no network, a timeout) asks to check the internet; every other
            // caught failure ends with the email-exists message.
            exception.printStackTrace();
            // Only an IOException thrown by the call itself, such as no network or a timeout,
            // gives the check-internet text. An IOException from reading the body gives the
            // email-exists message.
            errorMsg = throwable instanceof IOException ? view.getContext().getString(R.string.check_internet)
                    : String.format(view.getContext().getString(R.string.error_str_email_exists), newEmail);
        }
        // This is the single exit for every failure path, so the title is always the change-email
        // title.
        view.showError(ID_ERROR_CHANGE_EMAIL, view.getContext().getString(R.string.error_str_title_change_email), errorMsg);
    }

    @Override
    public boolean isEmailValid(String email) {
        return AppUtils.isValidEmail(email);
    }

    @Override
    public boolean isPasswordValid(String password) {
        return !AppUtils.isEmpty(password);
    }

    @Override
    public void onForgotPasswordTapped() {
        view.showProgress(R.string.forgot_password_progress);
        // The reset email goes to the address loaded at attach time, not to the one typed in the
        // field.
        compositeSubscription.add(repository.sendResetEmail(originalEmail)
                .subscribe(aVoid -> {
                    view.hideProgress();
                    view.showForgotPasswordSuccess(originalEmail);
                }, throwable ->  {
                    view.hideProgress();
                    view.showError(ID_ERROR_FORGOT_PASSWORD, R.string.forgot_password_error);
                }));

    }

    @Override
    public void onForgotPasswordSuccessAcknowledged() {
        view.close();
    }

    /**
     * Dismissing an error or message dialog takes no action here, so the screen stays open.
     */
    @Override
    public void onErrorOkSelected(int requestId) {

    }

    @Override
    public void onMessagePositiveSelected(int requestId) {

    }

    @Override
    public void onMessageNegativeSelected(int requestId) {

    }
}
