/*
 * Starts a Facebook login through the Facebook SDK and hands the outcome to three caller-supplied
 * lambdas. callAuth builds a fresh CallbackManager and registers a FacebookCallback on the shared
 * LoginManager that logs each outcome and forwards it. It then ends any current session and asks
 * for a fixed list of page, Instagram, business and catalog permissions, with results routed back
 * through the owner's activity result registry.
 */
package am.planogr.planogram.utils

import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.newrelic.agent.android.instrumentation.LogInstrumentation

class FbSDKUtils {
    companion object {

        fun callAuth(
            owner: ActivityResultRegistryOwner,
            onCancel: () -> Unit,
            onError: (FacebookException) -> Unit,
            onSuccess: (LoginResult) -> Unit,
        ) {
            // A new CallbackManager is created on every call and passed to both registerCallback
            // and logIn, so the result reaches the callback registered just above it.
            val callbackManager = CallbackManager.Factory.create()
            val loginManager = LoginManager.getInstance()
            loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    LogInstrumentation.i("FbSDKUtils", "onCancel")
                    onCancel()
                }

                override fun onError(error: FacebookException) {
                    LogInstrumentation.i("FbSDKUtils", "onError")
                    onError(error)
                }

                override fun onSuccess(result: LoginResult) {
                    LogInstrumentation.i("FbSDKUtils", "onSuccess")
                    onSuccess(result)
                }
            })
            // Ends any current SDK session before the login request, so the permission request is
            // made with no current session.
            loginManager.logOut()
            loginManager.logIn(
                owner,
                callbackManager,
                listOf(
                    "pages_manage_metadata", "openid",
                    "instagram_shopping_tag_products", "public_profile",
                    "business_management", "pages_read_engagement", "instagram_content_publish",
                    "instagram_manage_insights", "instagram_manage_comments",
                    "pages_manage_posts", "pages_show_list",
                    "catalog_management", "instagram_basic", "email"
                )
            )
        }

    }
}
