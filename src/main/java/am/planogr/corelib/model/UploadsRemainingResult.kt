/*
 * Holds the me payload that UploadsRemainingResponse reads plan and accounts from.
 */
package am.planogr.corelib.model

data class UploadsRemainingResult(
    val me: UploadsRemainingRaw?
)
