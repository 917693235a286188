/*
 * Sealed root of UI effects; subclasses must share this package and module.
 */
package com.talsalio.contentsources.ui

sealed class UiEffect
