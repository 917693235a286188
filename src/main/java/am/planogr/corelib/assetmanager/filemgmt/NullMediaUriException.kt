package am.planogr.corelib.assetmanager.filemgmt

/**
 * Thrown when the URI of an image or video media file was null.
 *
 * @see AssetFileMgmt
 * @see AssetBaseFileMgmt
 */
class NullMediaUriException(val isVideo: Boolean) : Throwable(if (isVideo) "video URI was null" else "image URI was null")
