package am.planogr.corelib.assetmanager.filemgmt

/**
 * Thrown when the path of an image or video media file was null.
 *
 * @see AssetFileMgmt
 * @see AssetBaseFileMgmt
 */
class NullMediaPathException(val isVideo: Boolean) : Throwable(if (isVideo) "video path was null" else "image path was null")
