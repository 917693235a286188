/*
 * Repository contract exposing one operation for linking a Facebook account.
 */
package am.planogr.planogram.authentication.conversion.repository

interface AuthInfoRepository {
    fun linkFacebook()
}
