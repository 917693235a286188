/*
 * Supplies Typeface objects by loading bundled font resources synchronously and by fetching two
 * Open Sans weights from a downloadable-font provider through a suspend call. Both paths store
 * their results in one map keyed by font resource id, so a later request for the same id returns
 * the stored object. A single shared instance is created by initialize, and initialize must run
 * before instance is read.
 */
package am.planogr.planogram.fonts

import am.planogr.corelib.utils.Logger

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread

import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat

import com.talsalio.android.theme.R

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class FontHelper private constructor(private val context: Context) {

    /**
     * Each query is sent unchanged to the font provider as its request string, which names the
     * family and a numeric weight.
     */
    enum class CustomFont(val query: String) {
        OPEN_SANS_LIGHT("name=Open Sans&weight=300"),
        OPEN_SANS_SEMI_BOLD("name=Open Sans&weight=600")
    }

    /**
     * In loadFont, the mapped resource id serves only as the cache key; the resource file itself
     * is not read there.
     */
    private val fontMap = HashMap<CustomFont, Int>()
    /**
     * This map is shared by cachingGet and loadFontInternal. A downloaded font stored under
     * R.font.open_sans_light is therefore also what cachingGet would return for that id.
     */
    private val fontCache = HashMap<Int, Typeface>()

    init {
        fontMap[CustomFont.OPEN_SANS_LIGHT] = R.font.open_sans_light
        fontMap[CustomFont.OPEN_SANS_SEMI_BOLD] = R.font.open_sans_semibold
    }

    private fun cachingGet(@FontRes fontRes: Int): Typeface {
        val font = fontCache[fontRes]
        if (font != null) {
            return font
        }

        // Any failure inside getFont and a null result both surface as
        // Resources.NotFoundException. Only a non-null typeface reaches the cache.
        val resFont = try {
            ResourcesCompat.getFont(context, fontRes)
        } catch (e: Throwable) {
            throw Resources.NotFoundException("Unable to resolve font with id $fontRes")
        } ?: throw Resources.NotFoundException("Unable to find font with id $fontRes")

        fontCache[fontRes] = resFont
        return resFont
    }

    // Fetches a downloadable font through the Google Play services font provider.
    private suspend fun loadFontInternal(context: Context, id: Int, font: CustomFont): Typeface =
        suspendCancellableCoroutine { cont ->
            val cached = fontCache[id]
            if (cached != null) {
                cont.resume(cached)
            } else {
                // A fresh thread is started for each uncached request and is quit in both
                // callbacks, so it ends once the provider answers.
                val handlerThread = HandlerThread("fonts")
                handlerThread.start()
                val handler = Handler(handlerThread.looper)
                val request = FontRequest(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    font.query,
                    R.array.com_google_android_gms_fonts_certs
                )
                val callback = object : FontsContractCompat.FontRequestCallback() {
                    override fun onTypefaceRetrieved(typeface: Typeface) {
                        handlerThread.quitSafely()
                        fontCache[id] = typeface
                        cont.resume(typeface)
                    }

                    // The default typeface is not cached, so the next loadFont call for this font
                    // asks the provider again.
                    override fun onTypefaceRequestFailed(reason: Int) {
                        handlerThread.quitSafely()
                        Logger.e("font", "FontsContractCompat.requestFont failed with error code $reason")
                        // The caller keeps the default typeface rather than an exception it does not catch.
                        cont.resume(Typeface.DEFAULT)
                    }
                }
                FontsContractCompat.requestFont(context, request, callback, handler)
            }
        }


    companion object {
        @JvmStatic
        lateinit var instance: FontHelper
            private set

        /**
         * Calling it again replaces the instance and drops its caches. Reading instance before the
         * first call throws UninitializedPropertyAccessException.
         */
        fun initialize(context: Context) {
            instance = FontHelper(context)
        }
    }

    suspend fun loadFont(font: CustomFont): Typeface {
        // This throws for a CustomFont with no entry in fontMap; both current constants are mapped
        // in init.
        val id = fontMap[font] ?: throw Resources.NotFoundException("Unable to find font id with $font")

        return loadFontInternal(context, id, font)
    }

    fun openSansRegular(): Typeface = cachingGet(R.font.open_sans)

    fun openSansBold(): Typeface = cachingGet(R.font.open_sans_bold)

    fun openSansItalic(): Typeface = cachingGet(R.font.open_sans_italic)

    fun timesNewRomanRegular(): Typeface = cachingGet(R.font.times_new_roman)

    fun timesNewRomanBold(): Typeface = cachingGet(R.font.times_new_roman_bold)

    fun timesNewRomanBoldItalic(): Typeface = cachingGet(R.font.times_new_roman_bold_italic)

    fun timesNewRomanItalic(): Typeface = cachingGet(R.font.times_new_roman_italic)

    fun franklinGothicMedium(): Typeface = cachingGet(R.font.franklin_gothic_medium)

    fun franklinGothicBook(): Typeface = cachingGet(R.font.franklin_gothic_book_regular)

    fun freightBigProItalicSemibold(): Typeface = cachingGet(R.font.freight_big_pro_italic_semibold)

    fun freightBigProItalicBold(): Typeface = cachingGet(R.font.freight_big_pro_italic_bold)

    fun freightBigProBold(): Typeface = cachingGet(R.font.freight_big_pro_bold)

}
