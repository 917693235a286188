/*
 * Drives the login, sign-up and password-reset screens. The UI sends AuthEvents to process, which
 * reads the entered text from the current AuthState, validates it, calls the auth repository in
 * viewModelScope and answers with AuthEffects for progress, errors and navigation. Screen
 * switching works by writing a route string into the navigationRoute holder inside the state, and
 * the first screen depends on the saved "state" argument. A successful login or registration
 * response goes to AccountManager with a listener that sends stat events, followed by the home
 * screen effect. Registration failures are turned into readable messages by parsing the HTTP error
 * body.
 */
package am.planogr.planogram.authrebrand.ui

import am.planogr.corelib.extensions.toISO8601
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.AuthResponse
import am.planogr.corelib.model.ErrorModel
import am.planogr.corelib.model.User
import am.planogr.corelib.utils.Logger
import am.planogr.corelib.utils.NonFatalThrowable
import am.planogr.corelib.utils.Utils
import am.planogr.planogram.TalsalioApplication
import am.planogr.planogram.R
import am.planogr.planogram.authrebrand.repository.AuthRepositoryImpl
import am.planogr.planogram.manager.EventManager
import am.planogr.planogram.stats.identity.Account
import am.planogr.planogram.stats.identity.Profile
import am.planogr.planogram.stats.identity.ProfileAttributes
import am.planogr.planogram.stats.properties.Ads
import am.planogr.planogram.stats.properties.App
import am.planogr.planogram.stats.properties.Device
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.utils.extensions.identityUser
import am.planogr.planogram.utils.extensions.PlanExtensions.Companion.getPlanAttributes
import am.planogr.planogram.utils.extensions.SocialAccountExtensions.Companion.getAccountAttributes
import am.planogr.planogram.utils.extensions.SocialAccountExtensions.Companion.getAccountProperties
import am.planogr.planogram.utils.extensions.SocialAccountExtensions.Companion.getProfileAttributes
import am.planogr.planogram.utils.extensions.SocialAccountExtensions.Companion.getInstagramIdentity
import am.planogr.planogram.utils.extensions.SocialAccountExtensions.Companion.getPinterestIdentity
import am.planogr.planogram.utils.extensions.StringExtensions.Companion.doesStringContainWhitespace
import am.planogr.planogram.utils.extensions.StringExtensions.Companion.isEmailAddress

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.talsalio.android.arch.PGViewModel
import com.talsalio.stats.StatTracker
import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.IOException
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import retrofit2.adapter.rxjava.HttpException

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val repository: AuthRepositoryImpl,
    savedStateHandle: SavedStateHandle,
) : PGViewModel<AuthState, AuthEvent, AuthEffect>(initialState()) {

    /**
     * Read from the saved navigation arguments. A missing value or 0 opens the login screen, and
     * any other number, for example 1, opens sign-up.
     */
    private val targetScreen = savedStateHandle.get<Int>("state") ?: 0

    /**
     * Seeded with the base class's lastState, which at construction is the AuthState from
     * initialState(). Every read of input fields and every route change goes through this flow's
     * current value.
     */
    private val _state = MutableStateFlow<AuthState>(lastState)

    init {
        // Runs after _state is assigned, which uiState reads. The route is written into the
        // existing state's holder; the state itself is not replaced.
        uiState.value.navigationRoute.value =
            if (targetScreen == 0) LoginScreenNavigation.Login.route else LoginScreenNavigation.SignUp.route

    }

    /**
     * Each read returns _state itself as a read-only StateFlow, so every read sees its current
     * value.
     */
    val uiState : StateFlow<AuthState>
        get() = _state

    private val TAG = "LoginViewModel"
    /**
     * These ids travel with ShowError, ShowErrorMessage and ShowPasswordResetMessage and come back
     * in OnErrorOkSelected. Only ID_SUCCESS_RESET_PASSWORD leads to an action there.
     */
    private var ID_ERROR_NO_CARE = 0
    private val ID_SUCCESS_RESET_PASSWORD = 1
    private val ID_ERROR_INVALID_EMAIL = 2
    private val ID_ERROR_EMAIL_CONTAINS_WHITESPACE = 3

    companion object {
        private fun initialState() = AuthState()
    }

    /**
     * Dispatches each event to its private handler. Handlers read their inputs from uiState at
     * call time, so the UI must write the field values before it sends the click event.
     */
    override fun process(event: AuthEvent) {
        when (event) {
            AuthEvent.OnForgotPasswordClick -> {
                onForgotPasswordClick()
            }
            AuthEvent.OnAuthClick -> {
                onLoginClick()
            }
            AuthEvent.OnSignUpClick -> {
                onSignupClick()
            }
            AuthEvent.OnResetPasswordClick -> {
                onResetPasswordClick()
            }
            is AuthEvent.NavigationRoute -> {
                navigationRoute(event.navigationRoute)
            }
            AuthEvent.OnBackAuthClick -> {
                onBackLoginClick()
            }
            is AuthEvent.OnErrorOkSelected -> {
                onErrorOkSelected(event.id)
            }
            AuthEvent.OnPrivacyPolicyClick -> {
                onPrivacyPolicyClick()
            }
            AuthEvent.OnTermsOfServiceClick -> {
                onTermsOfServiceClick()
            }
        }
    }

    private fun onForgotPasswordClick() {
        navigationRoute(LoginScreenNavigation.ForgotPassword.route)
    }

    private fun onLoginClick() {
        // Both values are cast to String when the button is clicked. Both must be non-empty by
        // AppUtils.isEmpty before any network call is made.
        val email = uiState.value.email.value as String
        val password = uiState.value.password.value as String

        if (!AppUtils.isEmpty(email) && !AppUtils.isEmpty(password)) {
            // The request runs in viewModelScope, so it is cancelled together with the ViewModel.
            // The analytics click below is sent as soon as the coroutine is launched, before the
            // login result is known.
            viewModelScope.launch {
                emitEffect(AuthEffect.ShowProgress(R.string.loading))
                try {
                    nextLoginStep(repository.login(email, password))
                } catch (throwable: Throwable) {
                    Logger.d(TAG, "Failed to login: " + throwable.message)
                    // A null message from the helper becomes an empty string. It is passed in the
                    // slot where registration failures pass the title, and the generic login error
                    // string follows it.
                    val loginError: String = Utils.getLoginErrorFromThrowable(throwable) ?: ""
                    emitEffect(AuthEffect.HideProgress)
                    emitEffect(
                        AuthEffect.ShowErrorMessage(
                            ID_ERROR_NO_CARE,
                            loginError,
                            TalsalioApplication.getAppContext()
                                .getString(R.string.login_error_login)
                        )
                    )
                }
            }
            GoogleAnalyticsManager.sendButtonClick("SignIn:LogIn")
        } else {
            emitEffect(AuthEffect.ShowError(ID_ERROR_NO_CARE, R.string.login_error_login_missing_field))
        }
    }

    /**
     * A response that login returns without throwing counts as success here, with no isValid check
     * as registration does. Progress is hidden first, then af_login is tracked, then the response
     * is handed on.
     */
    private fun nextLoginStep(r: AuthResponse) {
        emitEffect(AuthEffect.HideProgress)
        EventManager.getInstance()
            .trackEvent("af_login", "af_login_type", "talsalio")
        // The listener identifies the user and sends Profile | Sign In. It carries account, App
        // and Device properties, plus account, profile, plan, Instagram and Pinterest attributes,
        // with provided set on the account and profile objects.
        handleSuccessfulAuthResponse(r) {
            val appContext: Context = TalsalioApplication.getAppContext()
            identityUser(appContext, r.user)
            val account = getAccountProperties(r.user)
            account.provided = true

            val profile: Profile = getProfileAttributes(r.user)
            profile.provided = true

            val accountAttr: Account = getAccountAttributes(r.user, false)
            StatTracker.track(
                "Profile | Sign In",
                listOf(
                    account,
                    App, Device
                ),
                listOf(
                    accountAttr,
                    profile,
                    getPlanAttributes(r.user),
                    getInstagramIdentity(r.user),
                    getPinterestIdentity(r.user)
                )
            )
        }
    }

    private fun onSignupClick() {
        val email = uiState.value.signUpEmail.value as String
        val password = uiState.value.signUpPassword.value as String

        // A null part of the split becomes an empty string. The first name must be non-empty, but
        // the last name may be empty.
        val nameSplit = AppUtils.splitName(uiState.value.signUpName.value as String)
        val firstName = nameSplit.first ?: ""
        val lastName = nameSplit.second ?: ""

        // The format checks run before the empty-field check. An email that fails either of them
        // gets that specific error with its own id, not the missing-field message.
        if(doesStringContainWhitespace(email)){
            emitEffect(AuthEffect.ShowError(ID_ERROR_EMAIL_CONTAINS_WHITESPACE, R.string.login_error_email_contains_space))
            return
        }

        if (!isEmailAddress(email)) {
            emitEffect(AuthEffect.ShowError(ID_ERROR_INVALID_EMAIL, R.string.login_error_email_invalid))
            return
        }

        if (!AppUtils.isEmpty(email) && !AppUtils.isEmpty(password) && !AppUtils.isEmpty(firstName)) {
            viewModelScope.launch {
                try {
                    emitEffect(AuthEffect.ShowProgress(R.string.loading))
                    val r = repository.register(email, password, firstName, lastName)
                    emitEffect(AuthEffect.HideProgress)
                    // A response that arrives without an exception but with isValid false gets the
                    // generic create error. Progress has already been hidden just above.
                    if (r.isValid) {
                        Logger.d(TAG, "Successfully created account")
                        AppEventsLogger.newLogger(TalsalioApplication.getAppContext())
                            .logEvent("fb_mobile_complete_registration")
                        EventManager.getInstance().trackEvent(
                            "af_complete_registration",
                            "af_registration_method",
                            "talsalio"
                        )
                        // The listener sends Profile | Register with Ads, Device, App and account
                        // properties. Its profile has createdAt set to the current time in ISO
                        // 8601 and registrationSource set to android.
                        handleSuccessfulAuthResponse(r) {
                            val account = getAccountProperties(r.user)
                            account.provided = true
                            val profileAttributes =
                                ProfileAttributes()
                            profileAttributes.createdAt = Date().toISO8601()
                            profileAttributes.registrationSource = "android"
                            val profileAttr: Profile =
                                getProfileAttributes(r.user, profileAttributes)
                            profileAttr.provided = true
                            StatTracker.track(
                                "Profile | Register",
                                listOf(
                                    Ads,
                                    Device,
                                    App,
                                    account
                                ),
                                listOf(profileAttr)
                            )
                        }
                    } else {
                        emitEffect(AuthEffect.ShowError(ID_ERROR_NO_CARE, R.string.login_error_create))
                    }
                } catch (t: Throwable) {
                    // Any throwable lands here, not only HTTP errors. The non-fatal report uses a
                    // fresh NonFatalThrowable rather than t, and handleRegistrationFailure works
                    // out the message shown.
                    Logger.e(TAG, "Failed to register account after IG: " + t.message)
                    GoogleAnalyticsManager.sendNonFatalException(
                        "Failed to register account with Backend",
                        NonFatalThrowable()
                    )
                    emitEffect(AuthEffect.HideProgress)
                    handleRegistrationFailure(t, email)
                }
            }
            GoogleAnalyticsManager.sendButtonClick("SignIn:CreateAccount")
        } else {
            emitEffect(AuthEffect.ShowError(ID_ERROR_NO_CARE, R.string.login_error_create_missing_field))
        }
    }

    /**
     * Shared by login and sign-up. The listener goes to AccountManager together with the response,
     * and GoToHomeScreen is emitted right after refreshFromAuthResponse returns, not from inside
     * the listener.
     */
    private fun handleSuccessfulAuthResponse(page: AuthResponse, l: AccountManager.PGAccountManagerListener?) {
        AccountManager.getInstance().refreshFromAuthResponse(page, l)

        emitEffect(AuthEffect.GoToHomeScreen)
    }

    private fun handleRegistrationFailure(t: Throwable, email: String) {
        t.printStackTrace()

        // Only an HttpException that carries a response can produce a specific message. Every
        // other path gives an empty string, which leads to the generic create error below.
        val messageToShow: String = if (t is HttpException && t.response() != null) {
            try {
                val response = t.response()
                val body = response?.errorBody()
                if (body != null) {
                    // The body is read as text and parsed as a JSON object. A body that is not an
                    // object throws IllegalStateException, which is caught and gives an empty
                    // message.
                    val bodyJson = JsonParser.parseString(body.string()).asJsonObject

                    // If "errors" is a plain value, its string is shown as is: {"errors":"Account
                    // locked"} shows Account locked. If the key is missing, the null element
                    // throws NullPointerException, which is caught below.
                    if (!bodyJson["errors"].isJsonObject) {
                        bodyJson["errors"].asString
                    } else {
                        val gson = Gson()
                        val errorModel =
                            gson.fromJson(bodyJson, ErrorModel::class.java)
                        // Inside an errors object, a non-empty email entry wins over
                        // plainPassword. For example, {"errors":{"email":"taken"}} shows
                        // error_str_email_exists formatted with the entered email. Both resource
                        // strings are formatted with the email, and any other content gives an
                        // empty message.
                        if (errorModel.errors != null) {
                            if (!TextUtils.isEmpty(errorModel.errors!!.email)) {
                                String.format(
                                    TalsalioApplication.getAppContext()
                                        .getString(R.string.error_str_email_exists),
                                    email
                                )
                            } else if (!TextUtils.isEmpty(errorModel.errors!!.plainPassword)) {
                                String.format(
                                    TalsalioApplication.getAppContext()
                                        .getString(R.string.error_str_password_too_short),
                                    email
                                )
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                } else {
                    ""
                }
            } catch (e: IOException) {
                // Each reading, parsing or casting failure is printed and becomes an empty
                // message, so the user still gets the generic create error.
                e.printStackTrace()
                ""
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                ""
            } catch (e: ClassCastException) {
                e.printStackTrace()
                ""
            } catch (e: NullPointerException) {
                e.printStackTrace()
                ""
            } catch (e: JsonParseException) {
                e.printStackTrace()
                ""
            } catch (e: UnsupportedOperationException) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }

        emitEffect(AuthEffect.HideProgress)

        // An empty message falls back to the generic create error by resource id. Otherwise the
        // registration title and the parsed text are shown.
        if (TextUtils.isEmpty(messageToShow)) {
            emitEffect(AuthEffect.ShowError(ID_ERROR_NO_CARE, R.string.login_error_create))
        } else {
            val title = TalsalioApplication.getAppContext()
                .getString(R.string.error_str_title_registration)
            emitEffect(AuthEffect.ShowErrorMessage(ID_ERROR_NO_CARE, title, messageToShow))
        }
    }

    /**
     * True if the user activation flow is enabled and the user has no profile, no accounts or
     * active workspace, and does not belong to a team.
     */
    private fun shouldUserOnboard(user: User): Boolean {
        val isUserActivationFlowEnabled = SharedPreferencesManager.getInstance().serverSettings
            .isUserActivationFlowEnabled
        val userHasProfile = user.hasProfile()
        val userHasWorkspaces = (AccountManager.getInstance().planogramUser.accounts.isNotEmpty()
                || AccountManager.getInstance().activeWorkspace != null)
        val userBelongsToTeam = AccountManager.getInstance().planogramUser.belongsToTeam()
        return isUserActivationFlowEnabled && !userBelongsToTeam && !userHasProfile && !userHasWorkspaces
    }

    private fun onResetPasswordClick() {
        // The click is counted before validation, so empty submissions are tracked too.
        GoogleAnalyticsManager.sendButtonClick("SignIn:ForgotPassword")
        val email = uiState.value.forgotEmail.value as String

        if (AppUtils.isEmpty(email)) {
            emitEffect(AuthEffect.ShowError(ID_ERROR_NO_CARE, R.string.login_error_forgot_password_missing_field))
            return
        }

        viewModelScope.launch {
            try {
                emitEffect(AuthEffect.ShowProgress(R.string.loading))
                repository.sendResetPasswordEmail(email)

                emitEffect(AuthEffect.HideProgress)

                // Success carries ID_SUCCESS_RESET_PASSWORD. When that id comes back through
                // OnErrorOkSelected, the user returns to the login route.
                emitEffect(AuthEffect.ShowPasswordResetMessage(
                    ID_SUCCESS_RESET_PASSWORD,
                    email,
                    R.string.success,
                    R.string.login_message_email_reset_success
                ))
            } catch (t: Throwable) {
                Logger.e(TAG, "Failed to send password reset: " + t.message)
                emitEffect(AuthEffect.HideProgress)

                // A 404 response gets the login_message_email_reset_dne text and returns from the
                // coroutine early. That skips the non-fatal report sent for every other failure.
                if(t is retrofit2.adapter.rxjava.HttpException){
                    if(t.code() == 404){
                        emitEffect(AuthEffect.ShowPasswordResetMessage(
                            ID_ERROR_NO_CARE,
                            email,
                            R.string.error,
                            R.string.login_message_email_reset_dne
                        ))
                        return@launch
                    }
                }

                emitEffect(AuthEffect.ShowPasswordResetMessage(
                    ID_ERROR_NO_CARE,
                    email,
                    R.string.error,
                    R.string.login_message_email_reset_failure
                ))
                GoogleAnalyticsManager.sendNonFatalException(
                    "Failed to reset password with Backend",
                    NonFatalThrowable()
                )
            }
        }
    }

    private fun onBackLoginClick() {
        navigationRoute(LoginScreenNavigation.Login.route)
    }

    /**
     * Only the password-reset success id navigates. Any other id, including ID_ERROR_NO_CARE, does
     * nothing here.
     */
    private fun onErrorOkSelected(id: Int) {
        if (id == ID_SUCCESS_RESET_PASSWORD) {
            onBackLoginClick()
        }
    }

    private fun navigationRoute(navigationRoute: String) {
        // Mutates the route holder inside the current state instead of emitting a new AuthState,
        // so _state itself does not emit. Observers must watch the holder to see the change.
        _state.value.navigationRoute.value = navigationRoute
    }

    private fun onTermsOfServiceClick() {
        // The effect is emitted first and the click is tracked afterwards; the privacy policy
        // handler keeps the same order.
        emitEffect(AuthEffect.ShowTermsOfService)
        GoogleAnalyticsManager.sendButtonClick("SignIn:Terms")
    }

    private fun onPrivacyPolicyClick() {
        emitEffect(AuthEffect.ShowPrivacyPolicy)
        GoogleAnalyticsManager.sendButtonClick("SignIn:PrivacyPolicy")
    }
}
