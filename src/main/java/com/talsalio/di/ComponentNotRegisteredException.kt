/*
 * Runtime exception whose message is the property's value followed by "not registered".
 */
package com.talsalio.di

import kotlin.reflect.KProperty0

class ComponentNotRegisteredException(name: KProperty0<String?>) : RuntimeException("${name()} not registered")
