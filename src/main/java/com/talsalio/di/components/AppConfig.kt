/*
 * Default AppComponent implementation holding the Context passed to ComponentRouter.init.
 */
package com.talsalio.di.components

import android.content.Context

class AppConfig(override val appContext: Context) : AppComponent
