/*
 * Defines the contract for the login screen's three roles. View supplies the text typed into four
 * forms (login, create account, forgot password, post-Instagram registration) and shows forms,
 * dialogs, errors and the next screen. Presenter receives button clicks and the outcome of the
 * Instagram authorization step. Interactor performs the network calls, each returning an
 * Observable. The presenter reads the View's getters, calls the Interactor, and then updates the
 * View.
 */
package am.planogr.planogram.login;

import am.planogr.corelib.model.AuthResponse;
import am.planogr.planogram.BaseMvp;

import android.content.Context;

import rx.Observable;

public interface LoginMvp {

    interface Interactor {

        /**
         * The presenter treats an HttpException with code 404 from this call as the cue to show
         * the post-Instagram registration form.
         */
        Observable<AuthResponse> loginWithInstagramToken(String token);

        /**
         * Creates an account that carries the Instagram token kept from an earlier sign-in
         * attempt, along with the form's email, password and split name.
         */
        Observable<AuthResponse> registerWithInstagramToken(String token, String email, String password, String firstName, String lastName);

        Observable<AuthResponse> login(String email, String password);

        Observable<AuthResponse> register(String email, String password, String firstName, String lastName);

        Observable<Void> sendResetPasswordEmail(String email);
    }

    interface Presenter extends BaseMvp.LifeCyclePresenter {

        void onInstagramLoginSuccessful(String token);

        void onInstagramLoginFailed();

        void onInstagramLoginCanceled();

        void onLoginClicked();

        void onTroubleSigningInClicked();

        void onCreateAccountClicked();

        void onCreateAccountPostInstagramClicked();

        void onForgotPasswordClicked();

        void onSwitchToCreateAccountClicked();

        void onSwitchToLoginClicked();

        void onSwitchToForgotPasswordClicked();

        void onInstagramSunsetContactSupport();
    }

    interface View extends BaseMvp.BaseView {

        Context getContext();

        String getLoginEmail();

        String getLoginPassword();

        String getPostInstagramEmail();

        String getPostInstagramName();

        String getPostInstagramPassword();

        String getCreateAccountEmail();

        String getCreateAccountName();

        String getCreateAccountPassword();

        String getForgotPasswordEmail();

        void showInstagramLoginDialog();

        void showInstagramLoginSunsetDialog();

        void contactSupportAboutInstagramLoginSunset();

        void showPostInstagramView(boolean show);

        void showLoginView(boolean show);

        void showCreateAccountView(boolean show);

        void showForgotPasswordView(boolean show);

        /**
         * The presenter passes its own dialog id here, plus string resource ids for title and
         * message.
         */
        void showPasswordResetMessage(int id, String email, int title, int message);

        void onboardUser();

        void goToHomeScreen();

        void showError(int id, String msg);

        /**
         * Used for email/password sign-in failures: a message taken from the throwable, with a
         * resource id as the title.
         */
        void showError(int id, String msg, int titleId);

        /**
         * Used when a registration error body yields specific text; both title and message are
         * already resolved strings.
         */
        void showError(int id, String title, String msg);
    }
}
