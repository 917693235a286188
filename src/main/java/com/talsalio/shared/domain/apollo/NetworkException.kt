/*
 * An IOException subclass that carries the joined GraphQL error messages.
 */
package com.talsalio.shared.domain.apollo

import java.io.IOException

class NetworkException(override val message: String) : IOException(message)
