package am.planogr.planogram.utils.extensions

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.CopyrightIgMedia
import am.planogr.corelib.model.IgMedia
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.editor.model.EditorAsset
import am.planogr.planogram.editor.model.EditorBaseAsset
import am.planogr.planogram.utils.ContentImporter
import am.planogr.planogram.utils.UrlUtils

import android.content.Context

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Resumes with one IgMediaResult that holds every media item's assets in list order, and a
 * carousel adds one asset per child.
 */
suspend fun List<IgMedia>.loadUsersForAssets(context: Context, includeCaption: Boolean, allowError: Boolean, fromUser: Boolean): ContentImporter.IgMediaResult = suspendCancellableCoroutine {
	if (!fromUser) {
		// The work runs in GlobalScope, so cancelling the caller does not stop it, and each lookup
		// suspends before the next one starts.
		GlobalScope.launch {
			val assets = withContext(Dispatchers.Default) {
				mutableListOf<EditorAsset>().apply {
					for (media in this@loadUsersForAssets) {
						val mediaAssets = media.loadUserForAssets(context, includeCaption, allowError, fromUser)
						addAll(mediaAssets)
					}
				}
			}
			ContentImporter.IgMediaResult().also { result -> for (asset in assets) result.addAsset(asset) }.let(it::resume)
		}
	} else {
		// No lookup is made here, and the user already set on each IgMedia is used as it is.
		val assets = mutableListOf<EditorAsset>().apply { for (media in this@loadUsersForAssets) addAll(media.createAssets(context, includeCaption, fromUser)) }
		ContentImporter.IgMediaResult().also { result -> for (asset in assets) result.addAsset(asset) }.let(it::resume)
	}
}

/**
 * A fetched post replaces user, but a failed request is swallowed by onErrorComplete, so assets
 * are still built with the user the media already had.
 */
suspend fun IgMedia.loadUserForAssets(context: Context, includeCaption: Boolean, allowError: Boolean, fromUser: Boolean): List<EditorAsset> = suspendCoroutine { cont ->
	ApiRouter.getInstagramPostByShareUrl(link, allowError)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.doOnNext { user = it.user }
		.toCompletable()
		.onErrorComplete()
		.doOnCompleted {
			cont.resume(createAssets(context, includeCaption, fromUser))
		}
		.subscribe()
}

private fun IgMedia.createAssets(context: Context, shouldCopyCaption: Boolean, fromUser: Boolean): List<EditorAsset> =
	if (isMulti) {
		// Each child asset carries the parent's caption, id and user and is marked as a carousel
		// item.
		assets.map { createAsset(context, it, caption, id, user, shouldCopyCaption, isMulti, fromUser) }
	} else {
		listOf(createAsset(context, this, user, shouldCopyCaption, fromUser))
	}

private fun createAsset(context: Context, asset: ScheduleAsset, caption: String?, parentId: String, user: IgMedia.User? = null, shouldCopyCaption: Boolean, isCarousel: Boolean = false, fromUser: Boolean): EditorAsset {
	return EditorAsset.Builder(context).apply {
		setDiscoveredFromHashtag(fromUser.not())
		setDiscoveredFromUser(fromUser)
		setDiscoverOriginalUrl(asset.originalUrl)
		setDiscoverThumbnailUrl(asset.thumbnailUrl)
		// asset type codes: gif, video, photo
		setAssetType(when {
			asset.isGif -> EditorBaseAsset.ASSET_TYPE_GIF
			asset.isVideo -> EditorBaseAsset.ASSET_TYPE_VIDEO
			else -> EditorBaseAsset.ASSET_TYPE_IMAGE
		})
		setVideoUrl(if (asset.isVideo) asset.videoUrl else null)
		setUser(user)

		// The !! throws if the server settings hold no regram prefix.
		val prefix = SharedPreferencesManager.getInstance().serverSettings.regramPrefix!!
		// With prefix "P", caption "C" and copying on, the caption is "P\n.\nC", and with copying
		// off or an empty caption it is just "P".
		val assetCaption = if (shouldCopyCaption && caption.isNotNullOrEmpty()) "$prefix\n.\n$caption" else prefix
		setParentId(parentId)
		setIsCarousel(isCarousel)
		setCaption(assetCaption)
	}.create()
}

private fun createAsset(context: Context, media: IgMedia, user: IgMedia.User? = null, shouldCopyCaption: Boolean, fromUser: Boolean): EditorAsset {
	return EditorAsset.Builder(context).apply {
		setDiscoveredFromHashtag(fromUser.not())
		setDiscoveredFromUser(fromUser)
		media.downloadLink = media.downloadLink
		setDiscoverOriginalUrl(media.largeUrl)
		setDiscoverThumbnailUrl(media.thumbnailUrl)
		// asset type codes: video, photo
		setAssetType(if (media.isVideo) EditorBaseAsset.ASSET_TYPE_VIDEO else EditorBaseAsset.ASSET_TYPE_IMAGE)
		setVideoUrl(if (media.isVideo) media.videoUrl else null)
		setUser(user)

		val prefix = SharedPreferencesManager.getInstance().serverSettings.regramPrefix
		val assetCaption = if (shouldCopyCaption && media.caption.isNullEmptyOrNullString().not()) "$prefix\n.\n${media.caption}" else prefix
		setParentId(media.id)
		setIsCarousel(false)
		setCaption(assetCaption)
	}.create()
}

/**
 * For a valid planogram user, a fake schedule asset and its tag are added. Otherwise only caption,
 * type, large URL and schedule date are set.
 */
fun IgMedia.asCopyrighted(): CopyrightIgMedia = CopyrightIgMedia(caption, contentType, largeUrl, scheduleDate = scheduleDate)
	.let { c -> if (AccountManager.getInstance().planogramUser.isValidUser) createFakeScheduleAsset().let { asset -> c.copy(tag = asset.tag, asset = asset) } else c }

fun IgMedia.importAsCopyrightContent(callback: OnCopyrightContentImported) {
	// Only reel or TV links are imported, and any other link gets onNotNeeded at once.
	if (UrlUtils.containsInstagramReelLink(link) || UrlUtils.containsInstagramTvLink(link)) {
		importAsCopyrighted { if (it == null) callback.onError(Throwable("Result is null")) else callback.onSuccess(it) }

	} else callback.onNotNeeded()
}

/**
 * Matches on username alone.
 */
fun IgMedia.isFromCurrentUser() = user.username == AccountManager.getInstance().instagramUser.username

/**
 * The result arrives on the main thread, and an error is printed and passed on as null, which
 * importAsCopyrightContent reports through onError.
 */
private fun IgMedia.importAsCopyrighted(callback: (IgMedia?) -> Unit) {
	ApiRouter.importCopyrightedPost(asCopyrighted())
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(Action1<IgMedia?>(callback), Action1<Throwable> {
			it.printStackTrace()
			callback(null)
		})
}
