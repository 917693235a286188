/*
 * Builds round avatar drawables for a social account or a workspace and hands them to callers as
 * AvatarState values. getAsync picks a picture URL, and loadAvatar fetches it with Coil, crops it
 * to a circle and adds a shadow, reporting a start, complete or error state. When an account's
 * picture fails to load, the picture is refreshed through SyncAndGetProfilePic and loaded again.
 * getBadgedAsync builds on getAsync: it checks the token and adds a platform badge, plus an error
 * badge when the token is not valid. All work runs in the instance's own IO coroutine scope, and
 * create supplies default dependencies.
 */
package am.planogr.planogram.avatar

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.InstagramTokens
import am.planogr.corelib.model.PinterestToken
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TiktokToken
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.tokens.di.TokenComponent
import am.planogr.corelib.tokens.usecases.CheckToken
import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.avatar.repository.ProfilePicState
import am.planogr.planogram.avatar.repository.RealAvatarRepository
import am.planogr.planogram.avatar.usecase.GetProfilePic
import am.planogr.planogram.avatar.usecase.SyncAndGetProfilePic
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.utils.CircleTransformation
import am.planogr.planogram.utils.extensions.Platform
import am.planogr.planogram.utils.extensions.generateErrorBadge
import am.planogr.planogram.utils.extensions.icon
import am.planogr.planogram.utils.extensions.toState
import am.planogr.planogram.utils.extensions.withShadow
import am.planogr.planogram.view.ShadowLayer
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.target.Target
import coil.transform.CircleCropTransformation
import com.talsalio.android.badger.BadgeShape
import com.talsalio.android.badger.BadgedDrawable
import com.talsalio.android.badger.Badger
import com.talsalio.di.ComponentLazy
import com.talsalio.shared.data.AccountType
import com.talsalio.shared.data.fromName
import com.talsalio.ui.px
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * The constructor is private, so instances come from create. The class is its own CoroutineScope
 * on Dispatchers.IO, so each bare launch below runs on IO unless it switches context.
 */
class AvatarDrawable private constructor(
    val context: Context,
    val account: SocialAccount? = null,
    val workspace: Workspace? = null,
    val getProfilePic: GetProfilePic,
    val refreshProfilePic: SyncAndGetProfilePic,
    val errorBadgeScale: Float = 0.3f,
    val badgeFactory: BadgedDrawable.Factory<SocialProfileBadge>?,
    val tokenCheck: CheckToken,
    val tokenState: TokenState? = TokenState.Valid,
    val cachePolicy: CachePolicy
) : CoroutineScope by CoroutineScope(Dispatchers.IO) {

    companion object {
        /**
         * One shadow is shared by every instance; the px extension turns the dp-style numbers into
         * pixels.
         */
        val shadowLayer = ShadowLayer(
            radius = 2f.px.toFloat(),
            dy = 0f,
            dx = 1.px.toFloat(),
            color = Color.parseColor("#70000000"),
            bottomPadding = 3.px
        )

        /**
         * Fills in defaults for every dependency left null. The Coil cache policy defaults to
         * DISABLED, so disk and memory caching stay off unless the caller asks for them.
         */
        @JvmStatic
        fun create(
            context: Context,
            account: SocialAccount? = null,
            workspace: Workspace? = null,
            getProfilePic: GetProfilePic? = null,
            refreshProfilePic: SyncAndGetProfilePic? = null,
            errorBadgeScale: Float = 0.3f,
            badgeFactory: BadgedDrawable.Factory<SocialProfileBadge>? = null,
            tokenCheck: CheckToken? = null,
            tokenState: TokenState? = TokenState.Valid,
            cachePolicy: CachePolicy = CachePolicy.DISABLED
        ): AvatarDrawable {
            val tokenComponent by ComponentLazy(TokenComponent::class)
            val accountManager = AccountManager.getInstance()
            val avatarRepository = RealAvatarRepository(accountManager)
            val tokenRepository = tokenComponent.repository

            return AvatarDrawable(
                context = context,
                account = account,
                workspace = workspace,
                getProfilePic = getProfilePic ?: GetProfilePic(avatarRepository),
                refreshProfilePic = refreshProfilePic ?: SyncAndGetProfilePic(avatarRepository),
                errorBadgeScale = errorBadgeScale,
                badgeFactory = badgeFactory ?: account?.let { acc ->
                    SocialProfileBadge.Factory(
                        context,
                        shape = BadgeShape.circle(size = 0.6f, gravity = Gravity.END or Gravity.BOTTOM),
                        badgeIcon = if (acc.isDummy) R.drawable.ic_reminder_account_bell else (acc.type ?: AccountType.talsalio).icon,
                        badgeIconWidthScale = 0.6f,
                        badgeIconHeightScale = 0.6f
                    )
                },
                tokenCheck = tokenCheck ?: CheckToken(tokenRepository),
                tokenState = tokenState,
                cachePolicy = cachePolicy
            )
        }
    }


    /**
     * Built once at construction and reused by loadAvatar's error path for accounts.
     */
    private val placeholder = PlaceholderAvatar.create(context, account, workspace)

    /**
     * Start and Complete from the first load go straight to block, but its Error does not. An
     * Error only triggers a retry, whose states, Error included, are then passed to block
     * unchanged.
     */
    fun getAsync(size: Int, block: (AvatarState) -> Unit) {
        // An account without an id is looked up with an empty id. The workspace picture is used
        // only when there is no account, or when the lookup returns null.
        val picUrl = account?.let { getProfilePic(it.id ?: "") } ?: workspace?.pic
        loadAvatar(picUrl, size) { state ->
            when (state) {
                is AvatarState.Error -> {
                    // launch always returns a Job, so this is non-null exactly when an account
                    // exists. The account path then asks for a fresh URL and loads that instead.
                    val launch = account?.takeIf {
                        launch {
                            loadAvatar(getRefreshedPic(it.id ?: ""), size, block)
                        } != null
                    }
                    // A workspace without an account retries the same URL once. With neither an
                    // account nor a workspace, the error is dropped.
                    if (launch == null && workspace != null) {
                        loadAvatar(picUrl, size, block)
                    }
                }
                else -> {
                    block(state)
                }
            }
        }
    }

    private fun <T : BadgedDrawable> Drawable.badgeWith(badgeFactory: BadgedDrawable.Factory<T>): Drawable? {
        return Badger.set(this, badgeFactory)?.drawable
    }

    // Without an account, the workspace counts as valid unless a non-Talsalio platform token has expired
    private suspend fun checkToken(): Boolean {
        // With an account, a given tokenState decides the result, and Valid is the only passing
        // value. Only a null tokenState leads to a live token check.
        return account?.let { acc ->
            tokenState?.let {
                return@let it == TokenState.Valid
            } ?: if (!AppUtils.isNetworkAvailable(context)) {
                true
            } else {
                // Any token type other than the three listed counts as invalid.
                when (val token = tokenCheck(acc)) {
                    is InstagramTokens -> token.toState(Platform.Facebook) == TokenState.Valid
                    is PinterestToken -> token.toState() == TokenState.Valid
                    is TiktokToken -> token.toState() == TokenState.Valid
                    else -> false
                }
            }
        } ?: workspace?.platformAccounts?.all {
            // Talsalio accounts never make the workspace invalid. A null list counts as valid, and
            // so does an empty one.
            !it.isTokenExpired() || fromName(it.type) == AccountType.talsalio
        } ?: true
    }

    /**
     * Adds the error badge, tagged with the badger error id, scaled by errorBadgeScale.
     */
    private fun Drawable.showError(): Drawable? {
        return Badger.set(
            this,
            context.generateErrorBadge(badgeScale = errorBadgeScale),
            com.talsalio.android.badger.R.id.badger_drawable_error
        )?.drawable
    }

    /**
     * Start passes through at once. Complete and Error are rebuilt on IO after the token check,
     * then delivered on the main thread.
     */
    fun getBadgedAsync(size: Int, block: (AvatarState) -> Unit) {
        getAsync(size) { state ->
            when (state) {
                is AvatarState.Start -> block(state)
                is AvatarState.Complete -> launch {
                    val tokenOk = checkToken()
                    val updatedDrawable = if (tokenOk) {
                        // If badging yields null, the plain drawable is used, so a valid token
                        // never loses the avatar.
                        badgeFactory?.let { state.drawable?.badgeWith(it) ?: state.drawable }
                            ?: state.drawable
                    } else {
                        // For an invalid token, the platform badge is added first and the error
                        // badge on top of it. If there is no factory, or badging fails, only the
                        // error badge is added to the plain drawable.
                        badgeFactory?.let { state.drawable?.badgeWith(it)?.showError() }
                            ?: state.drawable?.showError()
                    }
                    withContext(Dispatchers.Main) {
                        block(AvatarState.Complete(updatedDrawable))
                    }
                }
                is AvatarState.Error -> launch {
                    val tokenOk = checkToken()
                    val updatedDrawable = if (tokenOk) {
                        badgeFactory?.let { state.drawable?.badgeWith(it) ?: state.drawable }
                            ?: state.drawable
                    } else {
                        badgeFactory?.let { state.drawable?.badgeWith(it)?.showError() }
                            ?: state.drawable?.showError()
                    }
                    withContext(Dispatchers.Main) {
                        block(AvatarState.Error(updatedDrawable, state.throwable))
                    }
                }
            }
        }
    }

    private fun loadAvatar(
        picUrl: String?,
        size: Int,
        block: (AvatarState) -> Unit
    ) {

        fun Drawable.shadow() = withShadow(context, shadowLayer)

        // Runs inside the instance scope. The request is only enqueued here; results arrive
        // through the listener and target callbacks below.
        launch {
            val imageLoader = Coil.imageLoader(context)

            // The network cache stays enabled whatever the setting, while disk and memory caching
            // follow cachePolicy. The image is decoded at the requested size and cropped to a
            // circle.
            val request = ImageRequest.Builder(context)
                .data(picUrl)
                .size(size)
                .networkCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(cachePolicy)
                .memoryCachePolicy(cachePolicy)
                .transformations(CircleCropTransformation())
                .listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                        // Before any image arrives, the caller gets a surface-colored circle of
                        // the same size, so the layout can size itself.
                        block(AvatarState.Start(emptyState(size).shadow()))
                    }

                    override fun onCancel(request: ImageRequest) {}

                    override fun onError(request: ImageRequest, throwable: Throwable) {
                        throwable.printStackTrace()
                        // The fallback image depends on which owner this is: an account gets a
                        // generated placeholder at the requested size, and otherwise the workspace
                        // logo resource is used. Both get the shadow.
                        val drawable = account?.let {
                            placeholder.generate(size).shadow()
                        } ?: context.getDrawable(R.drawable.ic_workspace_logo)?.shadow()
                        block(AvatarState.Error(drawable, throwable))
                    }

                    override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {

                    }

                })
                .target(
                    object : Target {
                        override fun onStart(placeholder: Drawable?) {

                        }

                        // Success is reported through the target, not the listener, so the caller
                        // receives the loaded drawable wrapped in the shadow.
                        override fun onSuccess(result: Drawable) {
                            block(AvatarState.Complete(result.shadow()))
                        }

                        override fun onError(error: Drawable?) {

                        }

                    }
                )
                .build()

            imageLoader.enqueue(request)
        }
    }

    /**
     * Collects the refresh flow and reports each Result's URL, or null on Failure. InProgress
     * emissions are skipped.
     */
    private fun attemptPicRefresh(
        accountId: String,
        block: (String?) -> Unit
    ) {
        launch(Dispatchers.IO) {
            refreshProfilePic(accountId).collect { state ->
                when (state) {
                    is ProfilePicState.Result -> {
                        block(state.url)
                    }

                    is ProfilePicState.Failure -> {
                        block(null)
                    }

                    is ProfilePicState.InProgress -> {}
                }
            }
        }
    }

    private suspend fun getRefreshedPic(
        accountId: String
    ): String? {
        // Suspends getAsync's retry coroutine until attemptPicRefresh reports its first URL or
        // null, and then resumes with that value.
        return suspendCancellableCoroutine { cont ->
            attemptPicRefresh(accountId) { picUrl ->
                cont.resume(picUrl)
            }
        }
    }


    /**
     * Draws a size-by-size square in the theme's surface color and then crops it to a circle. For
     * example, a size of 48 gives a 48×48 round placeholder.
     */
    private fun emptyState(size: Int): Drawable {
        return BitmapDrawable(
            context.resources, CircleTransformation().transform(
                ColorDrawable(ContextCompat.getColor(context, com.talsalio.android.theme.R.color.color_surface)).toBitmap(
                    size,
                    size
                )
            )
        )
    }
}
