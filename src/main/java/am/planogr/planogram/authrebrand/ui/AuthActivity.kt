/*
 * Hosts the login, sign-up and forgot-password Compose screens in one animated navigation graph
 * driven by a single LoginViewModel, and turns each AuthEffect the view model emits into a dialog,
 * a progress indicator, a browser launch or navigation to HomeActivity. The graph's start
 * destination comes from the view model's UI state. Every error dialog's callback sends
 * OnErrorOkSelected with the effect's id back to the view model. In parallel, the injected update
 * manager is initialized in onCreate and deinitialized in onDestroy, and the update flow's result
 * arrives in onActivityResult, where a cancelled or failed update finishes the activity.
 */
package am.planogr.planogram.authrebrand.ui

import am.planogr.corelib.model.SocialAccount
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.R
import am.planogr.planogram.activityresult.onboarding.NewUserActivationFlow
import am.planogr.planogram.activityresult.onboarding.NoOpUserActivationDispatcher
import am.planogr.planogram.architecture.PGComposeActivity
import am.planogr.planogram.authrebrand.ui.forgot.forgotPasswordScreen
import am.planogr.planogram.authrebrand.ui.login.loginScreen
import am.planogr.planogram.authrebrand.ui.login.navigateToLogin
import am.planogr.planogram.authrebrand.ui.signup.navigateToSignUp
import am.planogr.planogram.authrebrand.ui.signup.signUpScreen
import am.planogr.planogram.milestone.REQUEST_APP_UPDATE
import am.planogr.planogram.milestone.TalsalioAppUpdateManager
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.isForceUpdate
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.collectAsState
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.android.material.composethemeadapter.MdcTheme
import com.google.android.play.core.install.model.ActivityResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Authentication Landing page to for user to either login or sign-up.
 *
 * This class currently also handles initial checks on app launch like
 * checking whether an update is required or not.
 *
 */
@AndroidEntryPoint(PGComposeActivity::class)
class AuthActivity :
    Hilt_AuthActivity<AuthState, AuthEvent, AuthEffect, LoginViewModel>() {

    /**
     * Injected by Hilt before onCreate runs; it is used between init in onCreate and deInitialize
     * in onDestroy.
     */
    @Inject
    lateinit var appUpdateManager: TalsalioAppUpdateManager

    /**
     * Created lazily and scoped to this activity, so the same instance survives configuration
     * changes and is the one handed to every screen below.
     */
    override val viewModel: LoginViewModel by viewModels()

    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MdcTheme {
                val navController = rememberAnimatedNavController()
                // The current navigationRoute is converted to a string for the start destination,
                // so it has to name one of the routes registered in this graph.
                val startRoute = viewModel.uiState.collectAsState().value.navigationRoute.value
                AnimatedNavHost(
                    navController = navController,
                    startDestination = startRoute.toString()
                ) {
                    // All three screens share this activity's view model.
                    loginScreen(
                        viewModel = this@AuthActivity.viewModel,
                        onGoForgot = {
                            val intent = CustomTabsIntent.Builder().build()
                            intent.launchUrl(this@AuthActivity, Uri.parse(UrlUtils.cleanUrl("https://company.example/forgot-password")))
                        },
                        onGoSignUp = { navController.navigateToSignUp() }
                    )
                    // If popBackStack returns false because sign-up is the only entry on the
                    // stack, navigating to login gives back a place to land instead of leaving the
                    // user on sign-up.
                    signUpScreen(
                        viewModel = this@AuthActivity.viewModel,
                        onNavigateBack = {
                            if (!navController.popBackStack())
                                navController.navigateToLogin()
                        }
                    )
                    forgotPasswordScreen(
                        viewModel = this@AuthActivity.viewModel,
                        onNavigateBack = { navController.popBackStack() }
                    )
                }
            }
        }
        // Runs after the content is set; onDestroy undoes it through deInitializeAppUpdate.
        initializeAppUpdate()
    }

    /**
     * State is drawn by the Compose screens, which read the view model directly, so there is
     * nothing to render here.
     */
    override fun renderViewState(viewState: AuthState) {}

    override fun renderViewEffect(effect: AuthEffect) {
        // Effects that carry data are matched by type; the object effects are matched by equality.
        when (effect) {
            is AuthEffect.ShowError ->
                showError(effect.message, effect.id)
            is AuthEffect.ShowProgress ->
                showBlockingProgressDialog(effect.message)
            is AuthEffect.ShowPasswordResetMessage ->
                showErrorDialog(
                    effect.id,
                    effect.title,
                    effect.message,
                    effect.email
                )
            is AuthEffect.ShowErrorMessage ->
                showErrorDialog(
                    effect.id,
                    effect.title,
                    effect.message,
                )
            AuthEffect.HideProgress -> hideProgress()
            AuthEffect.GoToHomeScreen -> goToHomeScreen()
            AuthEffect.OnboardUser -> onboardUser()
            AuthEffect.ShowPrivacyPolicy -> showPrivacyPolicy()
            AuthEffect.ShowTermsOfService -> showTermsOfService()
        }
    }

    /**
     * Shows the title and message text as given; the OK callback reports the id so the view model
     * knows which error was dismissed.
     */
    private fun showErrorDialog(id: Int, title: String, message: String) {
        showErrorDialog(title, message) { _, _ ->
            viewModel.process(AuthEvent.OnErrorOkSelected(id))
        }
    }

    /**
     * The email is substituted into the message resource, and the resulting text is substituted
     * into the title resource, so the dialog shows a single formatted string.
     */
    private fun showErrorDialog(id: Int, title: Int, message: Int, email: String) {
        showErrorDialog(getString(title, getString(message, email))) { _, _ ->
            viewModel.process(AuthEvent.OnErrorOkSelected(id))
        }
    }

    /**
     * Variant for an effect that carries only a message resource id.
     */
    private fun showError(message: Int, id: Int) {
        showErrorDialog(message) { _, _ ->
            viewModel.process(AuthEvent.OnErrorOkSelected(id))
        }
    }

    /**
     * Only onSuccess is overridden, so the flow's other outcomes keep the no-op behaviour of
     * NoOpUserActivationDispatcher.
     */
    private fun onboardUser() {
        NewUserActivationFlow(this)
            .start(object : NoOpUserActivationDispatcher() {
                override fun onSuccess(result: SocialAccount?) {
                    showBlockingProgressDialog(R.string.loading)
                    // Handler() posts to the current thread's looper; the loading dialog stays up
                    // for 500 ms before the home screen opens.
                    Handler().postDelayed({
                        goToHomeScreen()
                    }, 500)
                }
            })
    }

    private fun goToHomeScreen() {
        // finish removes this activity from the back stack, so pressing back on the home screen
        // does not return to authentication.
        startActivity(HomeActivity.newIntent(this))
        finish()
    }

    private fun initializeAppUpdate() {
        // The isForceUpdate flag is passed along to the update manager.
        appUpdateManager.init(this, isForceUpdate)
    }

    private fun deInitializeAppUpdate() {
        appUpdateManager.deInitialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        deInitializeAppUpdate()
    }

    /**
     * Only the in-app update request is handled here; super is still called for every request
     * code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1007: in-app update request
        if (requestCode == REQUEST_APP_UPDATE) {
            when (resultCode) {
                // A completed update only shows a toast and keeps the activity open.
                RESULT_OK -> {
                    Toast
                        .makeText(
                            this, R.string.toast_app_update_updated,
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }
                RESULT_CANCELED -> {
                    Toast
                        .makeText(
                            this,
                            R.string.toast_app_update_cancelled,
                            Toast.LENGTH_SHORT
                        )
                        .show()
                    // Cancelling the update closes this screen.
                    finish()
                }
                // in-app update failed
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    Toast
                        .makeText(
                            this,
                            R.string.toast_app_update_failed,
                            Toast.LENGTH_SHORT
                        )
                        .show()
                    // A failed update also closes this screen.
                    finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showPrivacyPolicy() {
        // The page opens through UrlUtils' launch intent, with the localized string as its title.
        startActivity(UrlUtils.getUrlLaunchIntent(this, "https://pages.company.example/privacy-policy?chromeless&lang=|LANGUAGE|&mobile=true", getString(R.string.login_privacy_policy), true))
    }

    private fun showTermsOfService() {
        startActivity(UrlUtils.getUrlLaunchIntent(this, "https://pages.company.example/terms-of-service?chromeless&lang=|LANGUAGE|&mobile=true", getString(R.string.terms_of_service), true))
    }

    companion object {
        /**
         * Extra key under which newIntent stores the caller's int state.
         */
        const val KEY_STATE = "state"

        /**
         * JvmStatic lets Java callers invoke AuthActivity.newIntent without going through
         * Companion.
         */
        @JvmStatic
        fun newIntent(caller: Context, state: Int): Intent =
            Intent(caller, AuthActivity::class.java)
                .putExtra(KEY_STATE, state)
    }
}
