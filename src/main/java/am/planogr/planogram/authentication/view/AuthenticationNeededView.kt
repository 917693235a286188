/*
 * Embedded prompt whose call-to-action starts an Instagram re-authentication tagged with the
 * requesting feature. On success it invokes onTokenUpdated.
 */
package am.planogr.planogram.authentication.view

import am.planogr.planogram.activityresult.auth.NoOpSignInWithSocialAccountDispatcher
import am.planogr.planogram.activityresult.auth.instagram.FromFeature
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram
import am.planogr.planogram.databinding.LayoutBrokenTokenEmbeddedBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

class AuthenticationNeededView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = LayoutBrokenTokenEmbeddedBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var onTokenUpdated: (() -> Unit)? = null

    /**
     * Read when the button is tapped, so set it beforehand for its label to go into the request.
     */
    var featureRequesting : FromFeature? = null

    init {
        binding.cta.setOnClickListener {
            // The from entry carries the feature label and is still included when
            // featureRequesting is null; explain is always sent as "0".
            val intent = ReAuthenticate(
                mapOf("from" to (featureRequesting?.label
                    ?: ""), "explain" to "0")
            )
            SignInWithInstagram(context, intent).start(
                object : NoOpSignInWithSocialAccountDispatcher() {
                    // Only success is overridden; other outcomes keep the base dispatcher's
                    // behaviour.
                    override fun onSuccess(result: String?) {
                        onTokenUpdated?.invoke()
                    }
                }
            )
        }
    }
}
