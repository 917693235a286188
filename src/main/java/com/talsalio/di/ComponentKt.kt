/*
 * Provides a reified shorthand that creates a lazy, router-backed component lookup.
 */
@file:JvmName("ComponentKt")

package com.talsalio.di

inline fun <reified C : Component> components(): Lazy<C> = ComponentLazy(C::class)
