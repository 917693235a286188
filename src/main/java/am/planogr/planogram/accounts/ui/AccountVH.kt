/*
 * Binds one row of the account sheet list, which shows either a social account or a workspace.
 * Setting entity first clears the row's badges, then fills it from the account if there is one,
 * and otherwise from the workspace. The row's owner assigns the three callbacks, and the click
 * listeners invoke them only if they are set. handleToken chooses the avatar's token state, the
 * platform line's text and whether tapping that line reports a token to fix. create inflates the
 * row layout.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.corelib.model.CustomPlatformAccount
import am.planogr.corelib.model.SocialAccount
import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.AccountListData
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.databinding.AccountSheetListItemBinding
import am.planogr.planogram.utils.extensions.load

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.talsalio.shared.data.AccountType
import com.talsalio.shared.data.fromName
import com.talsalio.ui.showError
import com.talsalio.ui.showSecondary

import java.util.Locale

class AccountVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding = AccountSheetListItemBinding.bind(itemView)

    /**
     * The click listeners read these callbacks when a click happens, not when the row is bound.
     * They can therefore be assigned before or after entity is set.
     */
    var onAccountClicked: (AccountListData.Account.() -> Unit)? = null
    var onUnlinkClicked: (SocialAccount.() -> Unit)? = null
    var onFixToken: (TokenState.() -> Unit)? = null

    var entity: AccountListData.Account? = null
        set(value) {
            field = value
            // The new value is stored even when it is null, but a null value leaves the views
            // exactly as the previous binding set them.
            if (value == null) return
            with(binding) {
                // Recycled holders keep the previous row's views, so the avatar and every badge
                // are cleared here. Each branch then turns on only what applies to it.
                avatar.setImageDrawable(null)
                active.isVisible = false
                unlink.isVisible = false
                arrow.isVisible = false
                delimiter.isVisible = when (value.showDelimiter) {
                    true -> true
                    false -> false
                }
                // The account branch ends in setOnClickListener, which returns a non-null Unit.
                // The elvis operator therefore reaches the workspace branch only when account is
                // null, and a row with both set shows only the account.
                value.account?.let { socialAccount ->
                    username.text = socialAccount.username
                    unlink.text = itemView.context.getString(R.string.edit)
                    handleToken(
                        context = itemView.context, data = socialAccount,
                        tokenState = value.tokenState,
                        isEditing = value.editing
                    )
                    // When showUnlink is true it takes precedence, and the active check stays
                    // hidden even for the active account. The active check is considered only when
                    // the row is not being edited.
                    when {
                        value.showUnlink -> unlink.isVisible = true
                        value.editing.not() -> active.isVisible = socialAccount.isActive == true
                    }
                    unlink.setOnClickListener {
                        onUnlinkClicked?.invoke(socialAccount)
                    }
                    // Clicks do nothing for the active account or while editing. For example, an
                    // inactive account outside edit mode calls onAccountClicked, while the active
                    // one does not.
                    val onClick: () -> Unit = when {
                        socialAccount.isActive == true -> {
                            {}
                        }
                        value.editing -> {
                            {}
                        }
                        else -> {
                            {
                                onAccountClicked?.invoke(value)
                            }
                        }
                    }
                    itemView.setOnClickListener {
                        onClick()
                    }
                } ?: value.workspace?.let { workspace ->
                    // A workspace has lost its connection when any non-Talsalio platform token has expired
                    val tokenState = when {
                        // Any expired non-Talsalio platform marks the workspace, and a null
                        // platform list counts as valid. The Instagram state only carries the
                        // lost-connection message.
                        workspace.platformAccounts?.any { it.isTokenExpired() && fromName(it.type) != AccountType.talsalio } == true -> TokenState.InstagramTokenInvalid(R.string.account_lost_connection_switcher)
                        else -> TokenState.Valid
                    }
                    username.text = workspace.name
                    // This clears any fix-token listener left from an earlier account row bound to
                    // this holder. Otherwise tapping a workspace's platform line could report a
                    // stale token state.
                    platform.setOnClickListener(null)
                    platform.showSecondary(itemView.context.getString(R.string.video_planner))
                    active.isVisible = workspace.isActive == true && value.editing.not()
                    // The arrow appears only in edit mode, while the active check appears only
                    // outside it, so the two never show together.
                    arrow.isVisible = value.editing
                    avatar.load(workspace = workspace, tokenState = tokenState)
                    // Unlike account rows, workspace rows always report clicks, including for the
                    // active workspace and while editing.
                    itemView.setOnClickListener {
                        onAccountClicked?.invoke(value)
                    }
                }
            }
        }

    private fun handleToken(
        context: Context, data: SocialAccount, tokenState: TokenState,
        isEditing: Boolean
    ): Unit = with(binding) {
        // In edit mode, an account that is not a custom platform shows its capitalised type name,
        // or an empty string if the type is null. Its avatar is drawn as valid, which hides any
        // token problem. Custom platform accounts always take the else branch, even while editing.
        if (isEditing && data !is CustomPlatformAccount) {
            platform.setOnClickListener(null)
            platform.showSecondary((data.type?.name ?: "").capitalize(Locale.getDefault()))
            avatar.load(account = data, tokenState = TokenState.Valid)
        } else {
            avatar.load(account = data, tokenState = tokenState)
            // Any state other than Valid makes the platform line tappable, passing that exact
            // state to onFixToken.
            when (tokenState) {
                is TokenState.Valid -> platform.setOnClickListener(null)
                else -> {
                    platform.setOnClickListener {
                        onFixToken?.invoke(tokenState)
                    }
                }
            }
            // For a valid token, the planner label is shown only for Instagram or Pinterest
            // accounts that are not dummies; every other valid account gets an empty line.
            val error = when {
                tokenState == TokenState.Valid -> {
                    platform.showSecondary(
                        when {
                            data.isDummy -> ""
                            else -> when (data.type) {
                                AccountType.instagram -> context.getString(R.string.instagram_planner)
                                AccountType.pinterest -> context.getString(R.string.pinterest_planner)
                                else -> ""
                            }
                        }
                    )
                    null
                }
                // The seven listed invalid states each supply their own message resource. Any
                // other state yields null, so handleToken calls neither showSecondary nor
                // showError.
                tokenState is TokenState.TiktokTokenInvalid -> tokenState.messageRes
                tokenState is TokenState.TwitterTokenInvalid -> tokenState.messageRes
                tokenState is TokenState.InstagramTokenInvalid -> tokenState.messageRes
                tokenState is TokenState.PinterestTokenInvalid -> tokenState.messageRes
                tokenState is TokenState.LinkedInTokenInvalid -> tokenState.messageRes
                tokenState is TokenState.FacebookTokenInvalid -> tokenState.messageRes
                tokenState is TokenState.YoutubeTokenInvalid -> tokenState.messageRes
                else -> null
            }
            if (error != null) {
                platform.showError(context.getText(error))
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, viewType: Int): AccountVH {
            // attachToRoot is false because the RecyclerView attaches the row itself when it lays
            // it out.
            return AccountVH(
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.account_sheet_list_item, parent, false)
            )
        }
    }
}
