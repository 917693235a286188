/*
 * Modal dialog telling the user that a feature needs a certain account type, with continue, cancel
 * and close actions. The title, message and image are filled only when show() sets inflated, whose
 * setter runs update(). By then the first show has already run onCreate, so binding exists.
 * Properties changed after show() take effect only on the next show().
 */
package am.planogr.planogram.schedule.quick.view.create

import am.planogr.corelib.extensions.invisible
import am.planogr.corelib.extensions.tint
import am.planogr.corelib.extensions.uiScope
import am.planogr.corelib.extensions.visible
import am.planogr.planogram.R
import am.planogr.planogram.databinding.DialogBusinessRequiredForFeatureBinding

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.talsalio.android.theme.R as ExtThemeResources
import com.talsalio.shared.data.AccountType
import com.talsalio.ui.resources.R as ExtCoreResources

import kotlinx.coroutines.launch

class AuthenticationRequiredDialog(context: Context) :
    Dialog(context, ExtThemeResources.style.ThemeOverlay_App_MaterialAlertDialog) {
    private var _image: Int? = null
    lateinit var binding: DialogBusinessRequiredForFeatureBinding
    /**
     * The setter refreshes the views on every assignment, even when the value is unchanged.
     */
    private var inflated = false
        set(value) {
            field = value
            update()
        }

    var accountType: AccountType? = AccountType.instagram
        set(value) {
            // Null is replaced by instagram, so the title and message always receive a type name.
            field = value ?: AccountType.instagram
        }
    var feature: String? = "this feature"
    var featureDescription: String = "utilize this feature"
    /**
     * The first read with no explicit image picks one from accountType and caches it in _image. A
     * later accountType change keeps the old image unless null is assigned here first. An
     * unhandled type yields null, which hides the image.
     */
    var featureImage: Int?
        get() {
            if (_image == null) {
                when (accountType) {
                    AccountType.pinterest -> {
                        _image = R.drawable.ic_pinterest
                    }
                    AccountType.instagram -> {
                        _image = ExtCoreResources.drawable.ic_instagram
                    }
                    else -> {}
                }
            }
            return _image
        }
        set(value) {
            _image = value
        }

    var onCancel: (() -> Unit)? = null
    var onContinue: (() -> Unit)? = null

    private fun getTitleString(): String =
        context.getString(
            R.string.upgrade_req_modal_title,
            accountType?.name,
            feature
        )

    /**
     * Unlike the title, the message capitalizes the first letter of the account type's name.
     */
    private fun getMessageString(): String =
        context.getString(
            R.string.upgrade_req_modal_message,
            accountType?.name?.capitalize(),
            featureDescription
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBusinessRequiredForFeatureBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Back presses and outside taps no longer cancel the dialog, but the explicit cancel()
        // calls below still fire the cancel listener.
        setCancelable(false)
        setOnCancelListener {
            uiScope.launch {
                onCancel?.invoke()
            }
        }
        binding.buttonContinue.run {
            setOnClickListener {
                uiScope.launch {
                    onContinue?.invoke()
                }
                // dismiss() does not trigger the cancel listener, so continuing never also reports
                // onCancel.
                dismiss()
            }
        }
        binding.buttonCancel.run {
            setOnClickListener {
                this@AuthenticationRequiredDialog.cancel()
            }
        }
        binding.close.setOnClickListener {
            this@AuthenticationRequiredDialog.cancel()
        }
    }

    override fun show() {
        super.show()
        inflated = true
    }

    private fun update() {
        binding.run {
            title.text = getTitleString()
            message.text = getMessageString()
            image.run {
                featureImage?.let {
                    this.setImageResource(it)
                    visible()
                } ?: run {
                    // The image is made invisible rather than gone, so the layout keeps its space.
                    invisible()
                }
                tint(ContextCompat.getColor(this.context, ExtThemeResources.color.color_control_normal))
            }
        }
    }
}
