/*
 * Base for tracked events, each identified by its string key.
 */
package com.talsalio.features

abstract class Hit(open val key: String)
