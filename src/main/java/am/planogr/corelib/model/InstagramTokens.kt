/*
 * Groups per-platform tokens and answers validity checks in which a missing token counts as
 * invalid.
 */
package am.planogr.corelib.model

/**
 * Wrapper class for instagram user tokens.
 */
data class InstagramTokens(
	val ig: Token? = null,
	val fb: Token? = null,
	val twitter: Token? = null,
	val isDummyIGUser: Boolean = false): PlatformToken() {


	/**
	 * Instagram must be present and valid, while Facebook and Twitter fail the check only when
	 * present and invalid. With ig valid, fb null and twitter invalid, the result is false.
	 */
	override fun isAllValid(): Boolean {
		val igIsValid = isInstagramTokenValid()
		val hasInvalidFacebookToken = fb != null && !isFacebookTokenValid()
		val hasInvalidTwitterToken = twitter != null && !isTwitterTokenValid()
		return !(hasInvalidFacebookToken || hasInvalidTwitterToken || !igIsValid)
	}

	fun isInstagramTokenValid(): Boolean {
		return ig?.isValid ?: false
	}

	fun hasFacebookToken(): Boolean {
		return fb != null
	}

	fun isFacebookTokenValid(): Boolean {
		return fb?.isValid ?: false
	}

	fun hasTwitterToken(): Boolean {
		return twitter != null
	}

	fun isTwitterTokenValid(): Boolean {
		return twitter?.isValid ?: false
	}
}
