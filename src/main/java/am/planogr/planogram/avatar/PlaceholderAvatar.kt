/*
 * Renders a placeholder avatar: a bitmap filled with one color, showing the capitalized first
 * letter of the account username (or else the workspace name) in a contrasting color. The color
 * comes from a preference-backed cache keyed by account or workspace id. When none is cached,
 * generate takes one from the randomizer and stores its hex string, so later instances reuse it.
 */
package am.planogr.planogram.avatar

import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.Workspace
import am.planogr.planogram.fonts.FontHelper
import am.planogr.planogram.utils.CircleTransformation
import am.planogr.planogram.utils.extensions.drawText
import am.planogr.planogram.utils.extensions.toColorHex

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.toColorInt

import com.talsalio.android.color.PGColor
import com.talsalio.android.color.extensions.contrastedColor

import java.util.Locale

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class PlaceholderAvatar private constructor(
        val context: Context,
        val account: SocialAccount?,
        val workspace: Workspace?
) : CoroutineScope by CoroutineScope(Dispatchers.IO) {

    companion object {
        @JvmStatic
        fun create(context: Context, account: SocialAccount?, workspace: Workspace?) = PlaceholderAvatar(context, account, workspace)
    }

    private val colorCache: PlaceholderColorCache by lazy { PlaceholderColorCache(context) }
    private val workspaceColorCache: PlaceholderColorCache by lazy { PlaceholderColorCache(context) }
    private val colorizer: PGColor by lazy { PGColor() }
    private val randomizer: PlaceholderColorRandomizer by lazy {
        PlaceholderColorRandomizer(context, colorCache = colorCache, colorizer = colorizer)
    }

    private val getName = { account?.username ?: workspace?.name ?: "" }
    /**
     * Read once at construction, trying the account id (an empty string when null) and then the
     * workspace id. Since it is never refreshed, repeated generate calls on one uncached instance
     * each draw and store a new color.
     */
    private val cachedColor: String? = {
        account?.let {
            colorCache.getCachedColorFor(it.id ?: "")
        } ?:
        workspace?.let {
            workspaceColorCache.getCachedColorFor(it.id.toString())
        }
    }.invoke()

    fun generate(size: Int): Drawable {

        // Invalid hex text in the cache makes toColorInt throw. A null account id leaves the new
        // color uncached.
        val color: Int = cachedColor?.toColorInt()
                ?: randomizer.nextColor.also { color ->
                    if (account != null) {
                        account.id?.let {
                            colorCache.cacheColorFor(it, color.toColorHex())
                        }
                    } else workspace?.let {
                        colorCache.cacheColorFor(it.id.toString(), color.toColorHex())
                    }
                }

        val background = ColorDrawable(color).toBitmap(size, size)
        val avatar = CircleTransformation().transform(background)
        val resources = context.resources
        // An empty name yields no letter, so only the colored background shows.
        val initial = getName().capitalize(Locale.getDefault()).firstOrNull()?.toString() ?: ""

        return BitmapDrawable(
                resources, avatar.drawText(
                text = initial,
                textSize = avatar.width * 0.4f,
                typeface = FontHelper.instance.franklinGothicMedium(),
                letterSpacing = 0.05f,
                textColor = color.contrastedColor()
        ))
    }

}
