/*
 * Builds the build-version label shown in settings.
 */
package am.planogr.planogram.feed.settings.repository

private const val HASHTAG_MANAGER_POSITION = 1

internal fun generateBuildVersionString(): String {
    // version name and build suffix
    val (version, devSuffix) = Pair("5.28.1", "")

    // With the empty suffix this gives "5.28.1 ", with a trailing space.
    return "%s %s".format(version, devSuffix)
}
