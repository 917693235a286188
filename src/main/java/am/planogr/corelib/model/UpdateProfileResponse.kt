package am.planogr.corelib.model

/**
 * The answer to a profile update. Its result is the response itself, so callers learn only that
 * the update went through.
 */
class UpdateProfileResponse : GraphResult<Any, UpdateProfileResponse>() {

    override fun hasData(): Boolean = data != null

    override fun result(): UpdateProfileResponse = this
}
