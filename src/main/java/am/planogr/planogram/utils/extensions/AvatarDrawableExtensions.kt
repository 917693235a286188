/*
 * Loads a social account's avatar into an ImageView, with an optional network badge. It builds an
 * AvatarDrawable from the account, workspace and profile-picture use cases. Then, for badged dummy
 * accounts, it shows a fixed reminder icon for the network; other badged views ask for a badged
 * image, and unbadged ones for a plain image at the given pixel size. Each result comes back
 * through a callback to handleAsync, and then to updateWithAvatarResult, which either sets the
 * image or crossfades from the current one.
 */
@file:JvmName("AvatarDrawableExtensions")

package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.tokens.usecases.CheckToken
import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.avatar.AvatarDrawable
import am.planogr.planogram.avatar.AvatarState
import am.planogr.planogram.avatar.SocialProfileBadge
import am.planogr.planogram.avatar.usecase.GetProfilePic
import am.planogr.planogram.avatar.usecase.SyncAndGetProfilePic

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.talsalio.android.badger.BadgedDrawable
import com.talsalio.shared.data.AccountType
import com.talsalio.ui.px

@JvmOverloads
fun ImageView.load(
    crossfade: Boolean = true,
    badged: Boolean = true,
    getProfilePic: GetProfilePic? = null,
    refreshProfilePic: SyncAndGetProfilePic? = null,
    errorBadgeScale: Float = 0.3f,
    badgeFactory: BadgedDrawable.Factory<SocialProfileBadge>? = null,
    size: Int = 38.px,
    account: SocialAccount? = null,
    workspace: Workspace? = null,
    tokenCheck: CheckToken? = null,
    tokenState: TokenState? = null,
) {
    // errorBadgeScale and badgeFactory reach AvatarDrawable.create only when a factory is given,
    // so without one the scale argument has no effect.
    val drawable = when (badgeFactory) {
        null -> AvatarDrawable.create(
            context = context,
            account = account,
            workspace = workspace,
            getProfilePic = getProfilePic,
            refreshProfilePic = refreshProfilePic,
            tokenCheck = tokenCheck,
            tokenState = tokenState,
        )
        else -> AvatarDrawable.create(
            context = context,
            account = account,
            workspace = workspace,
            getProfilePic = getProfilePic,
            refreshProfilePic = refreshProfilePic,
            errorBadgeScale = errorBadgeScale,
            badgeFactory = badgeFactory,
            tokenCheck = tokenCheck,
            tokenState = tokenState,
        )
    }

    // The badged flag chooses between the reminder-icon or badged request and a plain unbadged
    // request at the same size.
    when (badged) {
        // Placeholder accounts get a fixed per-network reminder avatar
        true -> if (account?.isDummy == true) {
            when (account.type) {
                AccountType.amazon -> context.getDrawable(R.drawable.ic_avatar_reminder_amazon)
                AccountType.facebook -> context.getDrawable(R.drawable.ic_avatar_reminder_fb)
                AccountType.instagram -> context.getDrawable(R.drawable.ic_avatar_reminder_ig)
                AccountType.linkedin -> context.getDrawable(R.drawable.ic_avatar_reminder_linkedin)
                AccountType.pinterest -> context.getDrawable(R.drawable.ic_avatar_reminder_pinterest)
                AccountType.threads -> context.getDrawable(R.drawable.ic_avatar_reminder_threads)
                AccountType.tiktok -> context.getDrawable(R.drawable.ic_avatar_reminder_tiktok)
                AccountType.twitter -> context.getDrawable(R.drawable.ic_avatar_reminder_x)
                AccountType.youtube -> context.getDrawable(R.drawable.ic_avatar_reminder_youtube)
                else -> null
            }?.let {
                // The reminder icon is wrapped as a finished state, so it follows the same
                // set-or-crossfade path as a loaded picture.
                handleAsync(crossfade, AvatarState.Complete(it))
            }
        } else {
            drawable.getBadgedAsync(size) {
                handleAsync(crossfade, it)
            }
        }
        else -> drawable.getAsync(size = size) {
            handleAsync(crossfade, it)
        }
    }
}

/**
 * The crossfade flag only decides whether the Start placeholder is shown; Complete and Error
 * drawables are always passed on, whatever the flag.
 */
private fun ImageView.handleAsync(crossfade: Boolean, state: AvatarState) {
    when (state) {
        is AvatarState.Complete -> updateWithAvatarResult(state.drawable)
        is AvatarState.Error -> updateWithAvatarResult(state.drawable)
        is AvatarState.Start -> if (crossfade)
            setImageDrawable(state.drawable)
    }
}

private fun ImageView.updateWithAvatarResult(result: Drawable?) {
    val old = drawable

    // An empty view takes the result directly, with no animation, and a null result leaves it
    // empty.
    if (old == null) {
        setImageDrawable(result)
    } else {
        // A null result keeps the old image, because the safe call skips the crossfade; otherwise
        // the new drawable fades in over the old one in 300 ms and becomes the view's drawable
        // through setImageDrawable.
        result?.crossfade(from = old, durationMillis = 300, updateTarget = ::setImageDrawable)
    }
}
