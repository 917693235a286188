/*
 * Stateless effect object, so every emission is the same instance.
 */
package com.talsalio.contentsources.ui

object ShowUnsplashTooltip : UiEffect()
