/*
 * Implements the repository while itself acting as a coroutine scope that runs on the IO
 * dispatcher.
 */
package am.planogr.planogram.authentication.conversion.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AuthInfoRepositoryImpl : AuthInfoRepository, CoroutineScope by CoroutineScope(Dispatchers.IO) {

    override fun linkFacebook() {
    }
}
