/*
 * Wraps a possibly null GatewayUser under the single property me.
 */
package com.talsalio.shared.data

class GatewayUserSelf(val me: GatewayUser?)
